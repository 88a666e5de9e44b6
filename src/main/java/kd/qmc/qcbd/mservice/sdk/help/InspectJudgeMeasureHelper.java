/*
 * Exposes a static entry point that logs the call, then passes the request string unchanged to a
 * newly created InspectJudgeMeasureServiceImpl and returns its string result.
 */
package kd.qmc.qcbd.mservice.sdk.help;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.qmc.qcbd.mservice.measure.InspectJudgeMeasureServiceImpl;

public class InspectJudgeMeasureHelper {

    private static final Log logger = LogFactory.getLog(InspectJudgeMeasureHelper.class);

    public static String judgeMeasureValResult(String reqObj){
        logger.info("judgeMeasureValResult----");
        return new InspectJudgeMeasureServiceImpl().judgeMeasureValResult(reqObj);
    }

}

/*
 * Implements the SDK judge-measure interface by creating a fresh InspectJudgeMeasureServiceImpl on
 * every call and returning its result for the unchanged request string, without logging.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import kd.qmc.qcbd.mservice.measure.InspectJudgeMeasureServiceImpl;
import kd.sdk.qmc.qcbd.service.IInspectJudgeMeasureSDKService;

public class InspectJudgeMeasureSDKServiceImpl implements IInspectJudgeMeasureSDKService {

    @Override
    public String judgeMeasureValResult(String reqObj){
        return new InspectJudgeMeasureServiceImpl().judgeMeasureValResult(reqObj);
    }

}

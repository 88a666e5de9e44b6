/*
 * Implements the SDK inspection interface by forwarding two JSON-string requests to
 * InspectServiceImpl: one judges by measured values and one by reported results. Each call builds
 * a new service instance, so nothing is cached or shared between calls. The reply string travels
 * back to the API caller unchanged.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import kd.qmc.qcbd.mservice.InspectServiceImpl;
import kd.sdk.qmc.qcbd.service.IInspectSDKService;

public class InspectSDKServiceImpl implements IInspectSDKService {
    /**
     * 根据质检检测的量值判断部分合格、合格或不合格（用于QC向sdk提供的api接口）
     *
     * @param requestJsonStr <pre>
     *                入参
     *                示例：
     *                {
     *                inspectinfo: "",   //质检任务单ID，必录，数据类型为字符型
     *                measureinfo:[   //量值信息，必录，数据类型为数组
     *                {
     *                "inspectmeasure": "8888888888",   //质检检测项id
     *                "measurevalue": "904096113742939136",   //量值id，品质检验量具实例id，非量具传0
     *                "inspectresult": "result2",   //结果，必录，数据类型数字型，字符型；
     *                "measureinstruments": "904096113742939136"   //量具实例id，必录，数据类型为字符型，非量具传0
     *                }
     *                ]
     *                }
     * </pre>
     * @return json信息，返回给API调用.
     * <message>量具数据源id不能为空！</message>
     * <success>true</success>
     * <messagecode></messagecode>
     * <data>
     * measureinfo:[   //量值信息，数据类型为数组
     * {
     * “inspectmeasure”:"8888888888",   //质检检测项id，数据类型为字符型
     * "measurevalue":"904096113742939136",   //量值id，数据类型为字符型
     * “submitinspectresult”:"resultkey1",   //上报检验结果，数据类型为字符型
     * “judgeresult”:"resultkey1"   //判定结果，数据类型为字符型
     * }
     * ],
     * inspectresult:"resultkey1",   //检验结果，数据类型为字符型
     * isinspectdat:"",   //是否检验通过，数据类型为字符型
     * neednotice:"",   //是否质检提醒，数据类型为字符型
     * modifymeasure:"",   //是否修改检验结果，数据类型为字符型
     * inspectfaultcode:"{'faultcode':{'faultcode1':'msg1',
     * 'faultcode2':'msg2'}}"   //object，质检故障
     * </data>
     */
    @Override
    public String getJudgeResByMeasureVal(String requestJsonStr) {
        // The request string is neither parsed nor checked here. It reaches InspectServiceImpl
        // exactly as received, so the required inspectinfo and measureinfo fields described above
        // must already be present in the caller's JSON.
        return new InspectServiceImpl().getJudgeResByMeasureVal(requestJsonStr);
    }

    /**
     * 根据质检检测的结果判断部分合格、合格或不合格（用于QC向sdk提供的api接口）
     *
     * @param requestJsonStr <pre>
     *                入参
     *                示例：
     *                {
     *                inspectinfo: "",   //质检任务单ID，数据类型为字符型
     *                measureinfo:[   //量值信息，数据类型为数组
     *                {
     *                "inspectmeasure": "8888888888",   //质检检测项id，数据类型为字符型
     *                "measurevalue": "904096113742939136",   //量值id，品质检验量具实例id，非量具传0，数据类型为字符型
     *                "inspectresult": "result2",   //结果，数据类型为数字型或字符型
     *                "measureinstruments": "904096113742939136"   //量具实例id，数据类型为字符型；非量具传0
     *                }
     *                ]
     *                }
     * </pre>
     * @return json信息，返回给API调用。
     * <success>true</success>
     * <message>质检升级判定接口调用成功！</message>
     * <messagecode></messagecode>
     * <data>
     * result:"resultkey1"   //质检结果，数据类型为字符型
     * IsMeasurePass:″″   //是否通过，是/否，数据类型为字符型
     * </data>
     */
    @Override
    public String getJudgeResByMeasureRes(String requestJsonStr) {
        // Same delegation as the value-based judgement, but routed to getJudgeResByMeasureRes. A
        // new InspectServiceImpl is created per call, and its JSON reply, carrying the result key
        // and pass flag, is returned without change.
        return new InspectServiceImpl().getJudgeResByMeasureRes(requestJsonStr);
    }

}

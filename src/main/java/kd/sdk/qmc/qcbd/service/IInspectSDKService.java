/*
 * Contract for judging an inspection task from measured values or submitted results, as JSON text.
 */
package kd.sdk.qmc.qcbd.service;

public interface IInspectSDKService {

    String getJudgeResByMeasureVal(String requestJsonStr);

    String getJudgeResByMeasureRes(String requestJsonStr);
}

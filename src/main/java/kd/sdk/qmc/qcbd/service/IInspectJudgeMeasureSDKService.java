/*
 * Contract for judging one measured value, from JSON text to JSON text.
 */
package kd.sdk.qmc.qcbd.service;

public interface IInspectJudgeMeasureSDKService {

    String judgeMeasureValResult(String reqObj);
}

/*
 * Contract for saving one measured value from a request map and answering with text.
 */
package kd.sdk.qmc.qcbd.service;

import java.util.Map;

public interface IMeasuredValSDKService {

    String saveMeasuredValInfo(Map<String, Object> reqObj);
}

/*
 * Contract for a sampling scheme's sample size, acceptance and rejection numbers for a lot.
 */
package kd.sdk.qmc.qcbd.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface ISampleSchemSDKService {

    JSONObject getTransSampleQty(Map<String, Object> params);
}

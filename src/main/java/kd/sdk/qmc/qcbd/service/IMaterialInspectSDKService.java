/*
 * Contract for whether material needs inspection, for one request or keyed batches, and for bills'
 * inspection labels keyed by bill number.
 */
package kd.sdk.qmc.qcbd.service;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public interface IMaterialInspectSDKService {

    JSONObject isNeedInspect(JSONObject reqObj);

    Map<String, JSONObject> isNeedInspectBat(Map<String, JSONObject> reqMap);

    Map<String, JSONObject> ckInspectInfoBatch(List<JSONObject> reqObjs);

    JSONObject ckInspectInfo(JSONObject reqObj);
}

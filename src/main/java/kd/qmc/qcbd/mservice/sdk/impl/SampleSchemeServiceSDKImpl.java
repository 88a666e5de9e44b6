/*
 * Implements the SDK sampling-scheme interface by handing the params map to a new
 * SampleSchemServiceImpl and returning its sample quantity JSON object unchanged.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import kd.qmc.qcbd.mservice.SampleSchemServiceImpl;
import kd.sdk.qmc.qcbd.service.ISampleSchemSDKService;

public class SampleSchemeServiceSDKImpl implements ISampleSchemSDKService {

    @Override
    public JSONObject getTransSampleQty(Map<String, Object> params) {
        return new SampleSchemServiceImpl().getTransSampleQty(params);
    }
}

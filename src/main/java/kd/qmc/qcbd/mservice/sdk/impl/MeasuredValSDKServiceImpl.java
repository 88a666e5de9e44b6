/*
 * Saves a measured-value record for a storage location and instrument through
 * MeasuredValServiceImpl, and returns that service's result serialised to a JSON string.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import kd.qmc.qcbd.mservice.measure.MeasuredValServiceImpl;
import kd.sdk.qmc.qcbd.service.IMeasuredValSDKService;

public class MeasuredValSDKServiceImpl implements IMeasuredValSDKService {


    /**
     * 量具存放ID，量具ID，量值，返回量值ID
     *
     * @param reqObj <pre>
     *               {
     * 		                "location": "",   //量具存放id
     * 		                "measureinstrument": "",  //量具id
     * 		                ”measuredvalue”:量值   //量值
     *               }
     * </pre>
     */
    @Override
    public String saveMeasuredValInfo(Map<String, Object> reqObj) {
        // fastjson turns whatever object the service returns into the JSON string the interface
        // promises, so callers never see the raw object.
        return JSON.toJSONString(new MeasuredValServiceImpl().saveMeasuredValInfo(reqObj));
    }

}

/*
 * Implements the SDK material-inspection interface, deciding whether materials need inspection
 * singly, in batches or for API callers. Every call is delegated to a freshly created
 * MaterialInspectServiceImpl. Requests and replies pass through untouched, and no instance or
 * state survives between calls.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import kd.qmc.qcbd.mservice.MaterialInspectServiceImpl;
import kd.sdk.qmc.qcbd.service.IMaterialInspectSDKService;

public class MaterialInspectServiceSDKImpl implements IMaterialInspectSDKService {

    @Override
    public JSONObject isNeedInspect(JSONObject reqObj) {
        return new MaterialInspectServiceImpl().isNeedInspect(reqObj);
    }

    public List<Map<String,Object>> isNeedInspectForApi(List<Map<String, Object>> data) {
        return new MaterialInspectServiceImpl().isNeedInspectForApi(data);
    }

    /**
     * 
     * 根据物料（供应商/客户/价格会/仓库等）+单据分录信息，判断是否需要检验
     * @param reqMap reqMap： <br>
     *    KEY作用：业务键 <br>
     *    VALUE： <br> 
     *        ｛ <br>
     *        "billno"：单据编码，String类型 <br>
     *         "valueinfo"：里面数据是根据数据中心传递下来的自定义值， <br>
     *        数据格式为：｛"valuekey","valuevalue"｝ <br>
     *        ｝ <br>
     * @return 返回质检单 <br>
     *     KEY作用：业务键 <br>
     *     VALUE： <br> 
     *         ｛ <br>
     *         ””caninspect””： 1：检验 0：免检 -1：找不到 <br>
     *         “inspecttype”：1，2，3，0 <br>
     *         “inspectid”：inspectid/0（id为质检单的ID） <br>
     *         ｝ <br>
     */
    @Override
    public  Map<String, JSONObject> isNeedInspectBat(Map<String, JSONObject> reqMap) {
        // The keyed map is passed whole, so each business key in reqMap is answered under the same
        // key in the returned map, as the comment above describes.
        return new MaterialInspectServiceImpl().isNeedInspectBat(reqMap);
    }

    @Override
    public Map<String, JSONObject> ckInspectInfoBatch(List<JSONObject> reqObjs) {
        // Takes a plain list rather than a keyed map. The keys of the returned map are whatever
        // MaterialInspectServiceImpl.ckInspectInfoBatch assigns.
        return new MaterialInspectServiceImpl().ckInspectInfoBatch(reqObjs);
    }

    /**
     * 
     * 提供API给数据中心中心质检基本数据服务使用
     * 
     * @return
     * 
     * 返回“质检类型”“值编码”，两个字段，质检类型 包括（质检，免检，找不到），值编码 为标志
     */
    @Override
    public JSONObject ckInspectInfo(JSONObject reqObj) {
        return new MaterialInspectServiceImpl().ckInspectInfo(reqObj);
    } 

}

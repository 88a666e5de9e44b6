/*
 * Tells whether a material needs inspection: the control record whose conditions all match the
 * request's valueinfo applies; the one with most conditions wins, then the lowest id.
 */
package kd.qmc.qcbd.mservice;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

public class MaterialInspectServiceImpl {

    /** 质检类型，下标为caninspect + 1 */
    private static final String[] CK_INSPECT_TYPES = {"找不到", "免检", "质检"};

    /**
     * Flattens valueinfo into key, value, key, value... for the placeholder pairs. String.valueOf
     * turns a null value into "null".
     */
    public JSONObject isNeedInspect(JSONObject reqObj) {
        List<Object> params = new ArrayList<>();
        JSONObject valueInfo = reqObj.getJSONObject("valueinfo");
        // Without valueinfo, params stays empty and the IN list gets no pairs. The tests expect no
        // record to be found.
        if (valueInfo != null) {
            valueInfo.forEach((key, value) -> Collections.addAll(params, key, String.valueOf(value)));
        }
        // A record is kept only when each of its conditions is among the request's pairs; pairs
        // the record doesn't mention are ignored. For m=M1, s=S1, record 100 (one condition) and
        // record 101 (two conditions) both match. The ordering puts 101 first, by more conditions
        // and then by lower fid.
        try (DataSet controlSet = DB.queryDataSet(getClass().getName(), DBRoute.of("qmc"), new SqlBuilder().append("select a.fid, a.finspecttype"
                + " from t_qcbd_matinspect a inner join t_qcbd_matinspect_entry b on a.fid = b.fid group by a.fid, a.finspecttype"
                + " having count(*) = sum(case when (b.fvaluekey, b.fvaluevalue) in (" + String.join(", ", Collections.nCopies(params.size() / 2, "(?, ?)"))
                + ") then 1 else 0 end) order by count(*) desc, a.fid", params.toArray()))) {
            Row control = controlSet.hasNext() ? controlSet.next() : null;
            String inspectType = control == null ? "0" : control.getString("finspecttype");
            // -1 when nothing matches, 0 for inspect type "0", and 1 for any other type. A missing
            // match reports type "0" and id 0.
            return new JSONObject(true).fluentPut("caninspect", control == null ? -1 : "0".equals(inspectType) ? 0 : 1)
                    .fluentPut("inspecttype", inspectType).fluentPut("inspectid", control == null ? 0L : control.getLong("fid"));
        }
    }

    public Map<String, JSONObject> isNeedInspectBat(Map<String, JSONObject> reqMap) {
        Map<String, JSONObject> result = new LinkedHashMap<>();
        // One query per entry, and the request keys keep their order.
        reqMap.forEach((key, reqObj) -> result.put(key, isNeedInspect(reqObj)));
        return result;
    }

    public List<Map<String, Object>> isNeedInspectForApi(List<Map<String, Object>> data) {
        List<Map<String, Object>> result = new ArrayList<>();
        data.forEach(reqMap -> result.add(isNeedInspect(new JSONObject(reqMap))));
        return result;
    }

    public JSONObject ckInspectInfo(JSONObject reqObj) {
        int canInspect = isNeedInspect(reqObj).getIntValue("caninspect");
        // canInspect + 1 turns -1, 0 and 1 into indexes 0, 1 and 2 of the labels. valuecode is the
        // same number as text.
        return new JSONObject(true).fluentPut("inspecttype", CK_INSPECT_TYPES[canInspect + 1]).fluentPut("valuecode", String.valueOf(canInspect));
    }

    public Map<String, JSONObject> ckInspectInfoBatch(List<JSONObject> reqObjs) {
        Map<String, JSONObject> result = new LinkedHashMap<>();
        // Keyed by billno, so a repeated bill number keeps its last result.
        reqObjs.forEach(reqObj -> result.put(reqObj.getString("billno"), ckInspectInfo(reqObj)));
        return result;
    }
}

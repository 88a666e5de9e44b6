/*
 * Sample size (at most the lot), acceptance and rejection numbers of a sampling scheme for a lot.
 */
package kd.qmc.qcbd.mservice;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

public class SampleSchemServiceImpl {

    public JSONObject getTransSampleQty(Map<String, Object> params) {
        String message = InspectServiceImpl.checkRequired(params, "sampleschem", "lotqty");
        if (message != null) {
            return InspectServiceImpl.reply(false, message, null);
        }
        // Parses the text of lotqty, so a non-numeric value throws instead of replying.
        BigDecimal lotQty = new BigDecimal(params.get("lotqty").toString());
        // Finds the range whose inclusive bounds hold the lot. There is no ordering, so if ranges
        // overlap, the first row the database returns is used.
        try (DataSet entrySet = DB.queryDataSet(getClass().getName(), DBRoute.of("qmc"), new SqlBuilder().append(
                "select fsampleqty, facqty, freqty from t_qcbd_sampleschem_entry where fid = ? and flotqtyfrom <= ? and flotqtyto >= ?",
                params.get("sampleschem"), lotQty, lotQty))) {
            if (!entrySet.hasNext()) {
                return InspectServiceImpl.reply(false, "抽样方案中没有该批量的样本量！", null);
            }
            Row entry = entrySet.next();
            // The sample is capped at the lot: lot 1 in a range whose sample is 2 gives 1.
            return InspectServiceImpl.reply(true, "", new JSONObject(true).fluentPut("sampleqty", entry.getBigDecimal("fsampleqty").min(lotQty))
                    .fluentPut("acqty", entry.getBigDecimal("facqty")).fluentPut("reqty", entry.getBigDecimal("freqty")));
        }
    }
}

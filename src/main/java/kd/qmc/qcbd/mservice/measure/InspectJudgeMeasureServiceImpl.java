/*
 * Judges one measured value against its inspection item's limits; a limit not set does not bound.
 */
package kd.qmc.qcbd.mservice.measure;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.qmc.qcbd.mservice.InspectServiceImpl;

public class InspectJudgeMeasureServiceImpl {

    /**
     * Both ids are required; getLong reads them from their text. The query pairs the item's limits
     * with the stored value. A missing item or a missing value leaves no row, which gives the
     * failure reply.
     */
    public String judgeMeasureValResult(String reqObj) {
        JSONObject req = JSON.parseObject(reqObj);
        String message = InspectServiceImpl.checkRequired(req, "inspectmeasure", "measurevalue");
        if (message != null) {
            return InspectServiceImpl.reply(false, message, null).toJSONString();
        }
        try (DataSet measureSet = DB.queryDataSet(getClass().getName(), DBRoute.of("qmc"), new SqlBuilder().append("select a.flowerlimit, a.fupperlimit, b.fmeasuredvalue"
                + " from t_qcbd_inspectmeasure a, t_qcbd_measuredval b where a.fid = ? and b.fid = ?", req.getLong("inspectmeasure"), req.getLong("measurevalue")))) {
            if (!measureSet.hasNext()) {
                return InspectServiceImpl.reply(false, "质检检测项或量值不存在！", null).toJSONString();
            }
            Row measure = measureSet.next();
            BigDecimal value = measure.getBigDecimal("fmeasuredvalue");
            BigDecimal lower = measure.getBigDecimal("flowerlimit");
            BigDecimal upper = measure.getBigDecimal("fupperlimit");
            // Both bounds are inclusive, and a null limit does not bound. Limits 1 to 10 pass the
            // value 2. Lower limit 5 with no upper limit fails 2 but passes 12.
            boolean qualified = (lower == null || value.compareTo(lower) >= 0) && (upper == null || value.compareTo(upper) <= 0);
            return InspectServiceImpl.reply(true, "", new JSONObject().fluentPut("judgeresult",
                    qualified ? InspectServiceImpl.QUALIFIED : InspectServiceImpl.UNQUALIFIED)).toJSONString();
        }
    }
}

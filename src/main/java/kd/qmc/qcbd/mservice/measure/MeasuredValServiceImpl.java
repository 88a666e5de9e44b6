/*
 * Saves a measured value of an instrument at its storage location under a new id.
 */
package kd.qmc.qcbd.mservice.measure;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.qmc.qcbd.mservice.InspectServiceImpl;

public class MeasuredValServiceImpl {

    /**
     * Takes the id from genLongId, inserts the three request values as given, and returns the id
     * as text. The judging services expect that text as measurevalue.
     */
    public JSONObject saveMeasuredValInfo(Map<String, Object> reqObj) {
        String message = InspectServiceImpl.checkRequired(reqObj, "location", "measureinstrument", "measuredvalue");
        if (message != null) {
            return InspectServiceImpl.reply(false, message, null);
        }
        long id = DB.genLongId("t_qcbd_measuredval");
        DB.execute(DBRoute.of("qmc"), "insert into t_qcbd_measuredval (fid, flocation, fmeasureinstrument, fmeasuredvalue) values (?, ?, ?, ?)",
                new Object[]{id, reqObj.get("location"), reqObj.get("measureinstrument"), reqObj.get("measuredvalue")});
        return InspectServiceImpl.reply(true, "", new JSONObject().fluentPut("measurevalue", String.valueOf(id)));
    }
}

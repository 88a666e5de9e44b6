/*
 * Results of the inspection bills of source bills, their kanban counts, and the bills by entity.
 */
package kd.qmc.qcbd.mservice;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

public class InspectResultServiceImpl {

    /**
     * Selects the bills whose source bill id is in postParam's "srcbillids" collection; if the key
     * is absent, an empty list is used. Rows come in fid order. A null result becomes "", which
     * the callers read as uninspected.
     */
    private DataSet queryInspectBills(Map<String, Object> postParam) {
        Object[] srcBillIds = ((Collection<?>) postParam.getOrDefault("srcbillids", Collections.emptyList())).toArray();
        return DB.queryDataSet(getClass().getName(), DBRoute.of("qmc"), new SqlBuilder().append("select fid, fbillno, fentity, coalesce(finspectresult, '') finspectresult"
                + " from t_qcbd_inspectbill where").appendIn("fsrcbillid", srcBillIds).append(" order by fid"));
    }

    /**
     * Keys are bill numbers in fid order. A repeated bill number keeps the result of its last row.
     */
    public Map<String, Object> getInspectResult(Map<String, Object> postParam) {
        Map<String, Object> result = new LinkedHashMap<>();
        try (DataSet billSet = queryInspectBills(postParam)) {
            while (billSet.hasNext()) {
                Row row = billSet.next();
                result.put(row.getString("fbillno"), row.getString("finspectresult"));
            }
        }
        return result;
    }

    /**
     * Counts the values of getInspectResult. "total" counts every bill, and each result gets its
     * own count, with "" filed under "uninspected". The merge lambdas add one to the old count.
     * Results qualified, unqualified and "" give total 3 and 1 each. No bills give an empty map,
     * not a total of 0.
     */
    public Map<String, Object> getInspectKanBanResult(Map<String, Object> postParam) {
        Map<String, Object> kanban = new LinkedHashMap<>();
        for (Object inspectResult : getInspectResult(postParam).values()) {
            kanban.merge("total", 1, (a, b) -> (Integer) a + 1);
            kanban.merge("".equals(inspectResult) ? "uninspected" : (String) inspectResult, 1, (a, b) -> (Integer) a + 1);
        }
        return kanban;
    }

    public Map<String, Set<Object>> getTbillInfos(Map<String, Object> postParam) {
        Map<String, Set<Object>> billInfos = new LinkedHashMap<>();
        try (DataSet billSet = queryInspectBills(postParam)) {
            while (billSet.hasNext()) {
                Row row = billSet.next();
                // Bill ids are grouped under their entity value, each set in fid order, e.g. in to
                // [1, 2] and out to [3].
                billInfos.computeIfAbsent(row.getString("fentity"), key -> new LinkedHashSet<>()).add(row.getLong("fid"));
            }
        }
        return billInfos;
    }
}

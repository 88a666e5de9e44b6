/* Runs the SQL batches of upgrade steps, reporting failure in the result. */
package kd.qmc.qcbd.common.util;

import java.util.List;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.UpgradeResult;

public class UpgradeSqlUtil {

    public static UpgradeResult excuteSqlBatch(String algoKey, String sql, DBRoute route, List<Object[]> params) {
        UpgradeResult result = new UpgradeResult();
        try {
            DB.executeBatch(route, sql, params);
        } catch (Exception ex) {
            result.setSuccess(false);
            result.setErrorInfo(ex.getMessage());
        }
        return result;
    }
}

/*
 * Runs the route-replace upgrade on two seeded quality routes that point at replacements 10 and
 * 30. Each test asserts a one-line summary: the upgrade's success, then each route's replacement
 * fields and its zh_CN name. One test supplies the source route tables and the other leaves them
 * absent.
 */
package kd.qmc.qcbd.mservice.upgrade;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;

public class QmcRouteReplaceServiceImplTest {

    private static void exec(String sql, Object... params) {
        DB.execute(DBRoute.of("qmc"), sql, params);
    }

    /** 升级结果，及各路线的替代路线和中文名称 */
    private static String upgrade() {
        // The summary starts with isSuccess. Each route adds its replace id, number, name, entity
        // and zh_CN name, joined by spaces. concat_ws skips nulls, so an untouched route prints
        // just "old old".
        String routes = new QmcRouteReplaceServiceImpl().beforeExecuteSqlWithResult("1.0", "1", "qmc", "qcbd.sql").isSuccess() + "";
        DataSet routeSet = DB.queryDataSet("test", DBRoute.of("qmc"), new SqlBuilder().append("select concat_ws(' ', a.froutereplaceid,"
                + " a.froutereplacenum, a.froutereplacename, a.froutereplaceentity, b.froutereplacename) r from t_qcbd_qroute a, t_qcbd_qroute_l b"
                + " where a.fid = b.fid and b.flocaleid = 'zh_CN' order by a.fid"));
        while (routeSet.hasNext()) {
            routes += ", " + routeSet.next().getString("r");
        }
        return routes;
    }

    @Before
    public void setUp() {
        // Dropped first, so missingScmTablesChangeNothing really runs without them, whatever the
        // other test created.
        exec("drop table if exists t_mpdm_routereplace, t_mpdm_routereplace_l");
        exec("delete from t_qcbd_qroute");
        exec("delete from t_qcbd_qroute_l");
        // Routes 1 and 3 refer to replacements 10 and 30, and both start with number and name
        // "old".
        exec("insert into t_qcbd_qroute (fid, froutereplace, froutereplacenum) values (?, ?, ?), (?, ?, ?)", 1, 10, "old", 3, 30, "old");
        exec("insert into t_qcbd_qroute_l values (?, ?, ?), (?, ?, ?)", 1, "zh_CN", "old", 3, "zh_CN", "old");
    }

    @Test
    public void refreshesRoutesWhoseSubstituteHasZhName() {
        // 替代路线10有中文名称，30只有英文名称
        exec("create table t_mpdm_routereplace (fid bigint, fnumber varchar(255))");
        exec("create table t_mpdm_routereplace_l (fid bigint, flocaleid varchar(20), fname varchar(255))");
        exec("insert into t_mpdm_routereplace values (?, ?), (?, ?)", 10, "R10", 30, "R30");
        exec("insert into t_mpdm_routereplace_l values (?, ?, ?), (?, ?, ?)", 10, "zh_CN", "N10", 30, "en_US", "N30");
        // Route 1 takes R10, N10 and the entity. Route 3 stays old, because replacement 30 has
        // only an en_US name.
        assertEquals("true, 10 R10 N10 mpdm_routereplace N10, old old", upgrade());
    }

    @Test
    public void missingScmTablesChangeNothing() {
        // Without the source tables, the upgrade still reports success and leaves both routes as
        // seeded.
        assertEquals("true, old old, old old", upgrade());
    }
}

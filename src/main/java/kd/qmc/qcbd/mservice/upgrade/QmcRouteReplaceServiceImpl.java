/*
 * Runs before an upgrade script to copy each quality route's substitute route id, number and name
 * from the scm route-replace tables into the qmc route tables. It reads every route's
 * froutereplace, loads the matching substitutes in one query, and builds two parameter batches.
 * The main table is updated first, then its zh_CN language rows. Failures are logged and the
 * current result is returned instead of propagating.
 */
package kd.qmc.qcbd.mservice.upgrade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.util.ExceptionUtils;
import kd.qmc.qcbd.common.errorcode.QmcErrorCodeUtils;
import kd.qmc.qcbd.common.util.UpgradeSqlUtil;

/**
 * 在升级脚本执行前，根据字段froutereplace刷新质检路线的替代路线ID、编号、名称，并设置替代路线实体编码为mpdm_routereplace
 *
 */
public class QmcRouteReplaceServiceImpl implements IUpgradeService {

    private static final Log logger = LogFactory.getLog(QmcRouteReplaceServiceImpl.class);

    @Override
    public UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String qmcRouteKey, String sqlFileName) {
        // Returned as is when a table is missing or an exception occurs before any batch runs.
        UpgradeResult result = new UpgradeResult();
        try {
            ORM.create();
            DBRoute routeQmc = DBRoute.of("qmc");
            // If either qmc table is missing there is nothing to refresh, so the step ends early
            // without error.
            if(!DB.exitsTable(routeQmc, "t_qcbd_qroute")||!DB.exitsTable(routeQmc, "t_qcbd_qroute_l")){
                logger.info("t_qcbd_qroute or t_qcbd_qroute_l not exists");
                return result;
            }
            SqlBuilder sbSql = new SqlBuilder();
            sbSql.append("select fid, froutereplace from t_qcbd_qroute");
            // fid:froutereplace
            Map<Long, Long> qmcRouteReplace = new HashMap<>(16);
            // Distinct substitute ids feed the IN clause, so a substitute shared by several routes
            // is fetched only once.
            Set<Long> qmcRouteReplaceSet = new HashSet<>(16);
            try (DataSet routeRS = DB.queryDataSet(this.getClass().getName(), routeQmc, sbSql)) {
                while (routeRS.hasNext()){
                    Row row = routeRS.next();
                    qmcRouteReplace.put(row.getLong("fid"), row.getLong("froutereplace"));
                    qmcRouteReplaceSet.add(row.getLong("froutereplace"));
                }
            }
            DBRoute routeScm = DBRoute.of("scm");
            if(!DB.exitsTable(routeScm, "t_mpdm_routereplace")||!DB.exitsTable(routeScm, "t_mpdm_routereplace_l")){
                logger.info("t_mpdm_routereplace or t_mpdm_routereplace_l not exists");
                return result;
            }
            sbSql = new SqlBuilder();
            // Only zh_CN names are read, matching the zh_CN-only update of the language table
            // below.
            sbSql.append("select a.fid fid, a.fnumber fnumber, b.fname fname from t_mpdm_routereplace a inner join t_mpdm_routereplace_l b on a.fid = b.fid and b.flocaleid ='zh_CN' and");
            sbSql.appendIn("a.fid", qmcRouteReplaceSet.toArray());
            // 值替换map
            Map<Long, Map<String, Object>> routeReplaceReflex = new HashMap<>(16);
            // 值替换集合
            try (DataSet routeReplaceSet = DB.queryDataSet(this.getClass().getName(), routeScm, sbSql)) {
                // 字段反射
                Set<String> fields = Arrays.stream(routeReplaceSet.getRowMeta().getFields()).map(x->x.getName()).collect(Collectors.toSet());
                while (routeReplaceSet.hasNext()){
                    Row row = routeReplaceSet.next();
                    Map<String, Object> tempMap = new HashMap<>(16);
                    // Column names come from the result metadata and are lower-cased as map keys.
                    // Later lookups by fid, fnumber and fname therefore do not depend on the case the
                    // database returns.
                    for(String field : fields)
                        tempMap.put(field.toLowerCase(), row.get(field));
                    routeReplaceReflex.put(row.getLong("fid"), tempMap);
                }
            }

            List<Object[]> paramList = new ArrayList<>();
            List<Object[]> paramListL = new ArrayList<>();
            // Routes whose substitute id has no zh_CN record are skipped and keep their old
            // values. Example: route 1 with froutereplace 5, where record 5 is found, yields {5,
            // number, name, 1} for the main update and {name, 1} for the language update.
            qmcRouteReplace.forEach((fid, froutereplace)->{
                Map<String, Object> routeReplaceMap = routeReplaceReflex.get(froutereplace);
                if(null!=routeReplaceMap){
                    Object froutereplaceid = routeReplaceMap.get("fid");
                    Object froutereplacenum = routeReplaceMap.get("fnumber");
                    Object froutereplacename = routeReplaceMap.get("fname");

                    // Element order matches the four placeholders of the main update, ending with
                    // the route fid for the WHERE clause.
                    paramList.add(new Object[]{froutereplaceid, froutereplacenum, froutereplacename, fid});

                    paramListL.add(new Object[]{froutereplacename, fid});
                }
            });

            String updateSql = "update t_qcbd_qroute set froutereplaceid = ?, froutereplacenum = ?, froutereplacename = ?, froutereplaceentity = 'mpdm_routereplace' where fid = ?";
            // The batch result replaces the method's result. On failure the KDException is caught
            // below, so the language update is skipped and the caller receives the failed result.
            if(paramList.size()>0){

                result = UpgradeSqlUtil.excuteSqlBatch(QmcRouteReplaceServiceImpl.class.getName(),updateSql, routeQmc, paramList);
                if(!result.isSuccess()){
                    throw new KDException(QmcErrorCodeUtils.create("t_qcbd_qroute",result.getErrorInfo()).getErrorCode());
                }
            }

            updateSql = "update t_qcbd_qroute_l set froutereplacename = ? where fid = ? and flocaleid ='zh_CN'";
            if(paramListL.size()>0){
                result = UpgradeSqlUtil.excuteSqlBatch(QmcRouteReplaceServiceImpl.class.getName(),updateSql, routeQmc, paramListL);
                if(!result.isSuccess()){
                    throw new KDException(QmcErrorCodeUtils.create("t_qcbd_qroute_l", result.getErrorInfo()).getErrorCode());
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged, not rethrown; the method then returns whatever result was
            // last assigned.
            logger.error("beforeExecuteSqlWithResult AssignList"+ExceptionUtils.getExceptionStackTraceMessage(ex));
        }

        return result;
    }
}

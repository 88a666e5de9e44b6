/*
 * Stand-in for the host platform's database: JDBC on one connection to the URL in the system
 * property kd.db.url, by default in-memory H2 with qcbd.sql.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;

public class DB {

    private static Connection connection;

    private static synchronized PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(System.getProperty("kd.db.url",
                    "jdbc:h2:mem:kd;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:qcbd.sql'"));
        }
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    public static boolean exitsTable(DBRoute route, String tableName) {
        return queryDataSet(DB.class.getName(), route, new SqlBuilder().append(
                "select 1 from information_schema.tables where upper(table_name) = upper(?)", tableName)).hasNext();
    }

    public static DataSet queryDataSet(String algoKey, DBRoute route, SqlBuilder sqlBuilder) {
        try (PreparedStatement ps = prepare(sqlBuilder.sql.toString(), sqlBuilder.params.toArray()); ResultSet rs = ps.executeQuery()) {
            String[] fields = new String[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = rs.getMetaData().getColumnLabel(i + 1);
            }
            List<Row> rows = new ArrayList<>();
            while (rs.next()) {
                Row row = new Row();
                for (int i = 0; i < fields.length; i++) {
                    row.put(fields[i], rs.getObject(i + 1));
                }
                rows.add(row);
            }
            return new DataSet(fields, rows);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The route is ignored and every statement runs on the one connection, whereas the platform's
     * DB runs it on the database the route names.
     */
    public static boolean execute(DBRoute route, String sql, Object[] params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.execute();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void executeBatch(DBRoute route, String sql, List<Object[]> paramsList) {
        paramsList.forEach(params -> execute(route, sql, params));
    }

    /**
     * Gives one more than the table's largest fid at call time, not an id from the platform's id
     * generator. Two calls before an insert therefore return the same id.
     */
    public static long genLongId(String tableName) {
        return queryDataSet(DB.class.getName(), DBRoute.of("qmc"),
                new SqlBuilder().append("select coalesce(max(fid), 0) + 1 fid from " + tableName)).next().getLong("fid");
    }
}

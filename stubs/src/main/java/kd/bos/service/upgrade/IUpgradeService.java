/* Stand-in for the host platform's upgrade step. */
package kd.bos.service.upgrade;

public interface IUpgradeService {

    UpgradeResult beforeExecuteSqlWithResult(String ver, String iteration, String key, String sqlFileName);
}

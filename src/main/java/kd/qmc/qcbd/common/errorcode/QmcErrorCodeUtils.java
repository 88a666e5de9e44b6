/* Builds the business exceptions of the quality-management services. */
package kd.qmc.qcbd.common.errorcode;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

public class QmcErrorCodeUtils {

    public static KDException create(String code, String message) {
        return new KDException(new ErrorCode(code, message));
    }
}

/*
 * Contract for source bills' inspection results: per bill, as kanban counts, and as bill ids by
 * entity.
 */
package kd.sdk.qmc.qcbd.service;

import java.util.Map;
import java.util.Set;

public interface IInspectResultSDKService {

    Map<String, Object> getInspectKanBanResult(Map<String, Object> postParam);

    Map<String, Set<Object>> getTbillInfos(Map<String, Object> postParam);

    Map<String, Object> getInspectResult(Map<String, Object> postParam);
}

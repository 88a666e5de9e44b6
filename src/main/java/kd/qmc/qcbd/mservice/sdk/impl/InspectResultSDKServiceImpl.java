/*
 * Implements the SDK inspect-result interface as three pass-through methods, each building its own
 * InspectResultServiceImpl and handing over the same postParam map untouched.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import java.util.Map;
import java.util.Set;

import kd.qmc.qcbd.mservice.InspectResultServiceImpl;
import kd.sdk.qmc.qcbd.service.IInspectResultSDKService;

public class InspectResultSDKServiceImpl implements IInspectResultSDKService {

    @Override
    public Map<String, Object> getInspectKanBanResult(Map<String, Object> postParam) {
        // No instance is kept between calls, so the kanban, bill-info and result queries share no
        // state and may be called in any order.
        return new InspectResultServiceImpl().getInspectKanBanResult(postParam);
    }

    @Override
    public Map<String, Set<Object>> getTbillInfos(Map<String, Object> postParam) {
        return new InspectResultServiceImpl().getTbillInfos(postParam);
    }

    @Override
    public Map<String, Object> getInspectResult(Map<String, Object> postParam) {
        return new InspectResultServiceImpl().getInspectResult(postParam);
    }
}

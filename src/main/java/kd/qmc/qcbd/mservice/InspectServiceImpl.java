/*
 * Judges an inspection task by its items' measured values or results; holds the services' result
 * keys and reply.
 */
package kd.qmc.qcbd.mservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import kd.qmc.qcbd.mservice.measure.InspectJudgeMeasureServiceImpl;

public class InspectServiceImpl {

    /**
     * The three results that combineResult returns. Both judging methods compare against
     * QUALIFIED.
     */
    public static final String QUALIFIED = "qualified";
    public static final String PARTQUALIFIED = "partqualified";
    public static final String UNQUALIFIED = "unqualified";

    /**
     * The shared reply shape. JSONObject(true) keeps the key order success, message, messagecode,
     * data. A null data becomes {}, so every failure reply carries an empty data object.
     */
    public static JSONObject reply(boolean success, String message, Object data) {
        return new JSONObject(true).fluentPut("success", success).fluentPut("message", message)
                .fluentPut("messagecode", "").fluentPut("data", data == null ? new JSONObject() : data);
    }

    /**
     * Checks keys in the given order and reports only the first missing one; null means all are
     * present. A value counts as missing when it is null, blank after trimming, or printed as
     * "[]". For "measureinstruments" the message uses a Chinese label instead of the key.
     */
    public static String checkRequired(Map<String, Object> req, String... keys) {
        for (String key : keys) {
            Object value = req.get(key);
            if (value == null || "".equals(value.toString().trim()) || "[]".equals(value.toString())) {
                return ("measureinstruments".equals(key) ? "量具数据源id" : key) + "不能为空！";
            }
        }
        return null;
    }

    /**
     * 各项结果全部合格为合格，全部不合格为不合格，否则为部分合格
     */
    private static String combineResult(JSONArray items, String resultKey) {
        // Only the exact string "qualified" counts, so any other or absent value counts against
        // it. One qualified item out of three gives PARTQUALIFIED. An empty array gives 0 == 0 and
        // so QUALIFIED, but checkRequest already rejects an empty measureinfo.
        long qualified = items.stream().filter(item -> QUALIFIED.equals(((JSONObject) item).getString(resultKey))).count();
        return qualified == items.size() ? QUALIFIED : qualified == 0 ? UNQUALIFIED : PARTQUALIFIED;
    }

    private static String checkRequest(JSONObject req, String... itemKeys) {
        String message = checkRequired(req, "inspectinfo", "measureinfo");
        JSONArray items = req.getJSONArray("measureinfo");
        // The loop runs only while the top-level check has passed. A missing measureinfo, which
        // leaves items null, is therefore never indexed. Each item is checked in order until the
        // first failure.
        for (int i = 0; message == null && i < items.size(); i++) {
            message = checkRequired(items.getJSONObject(i), itemKeys);
        }
        return message;
    }

    /**
     * Judges each item in turn, then combines the judged results and builds the task reply. Any
     * item error, whether a missing key or a failed value judgement, returns that error alone and
     * drops the items already judged.
     */
    public String getJudgeResByMeasureVal(String requestJsonStr) {
        JSONObject req = JSON.parseObject(requestJsonStr);
        String message = checkRequest(req, "inspectresult", "measureinstruments");
        if (message != null) {
            return reply(false, message, null).toJSONString();
        }
        JSONArray measureInfo = new JSONArray();
        JSONObject faultCode = new JSONObject(true);
        boolean modified = false;
        for (Object item : req.getJSONArray("measureinfo")) {
            JSONObject measure = (JSONObject) item;
            String submitResult = measure.getString("inspectresult");
            String judgeResult = submitResult;
            // 非量具（量值id为0）沿用上报的检验结果
            if (!"0".equals(measure.getString("measurevalue"))) {
                // The whole item is passed on; the judge reads inspectmeasure and measurevalue
                // from it.
                JSONObject judge = JSON.parseObject(new InspectJudgeMeasureServiceImpl().judgeMeasureValResult(measure.toJSONString()));
                if (!judge.getBooleanValue("success")) {
                    return judge.toJSONString();
                }
                judgeResult = judge.getJSONObject("data").getString("judgeresult");
            }
            measureInfo.add(new JSONObject(true).fluentPut("inspectmeasure", measure.getString("inspectmeasure"))
                    .fluentPut("measurevalue", measure.getString("measurevalue"))
                    .fluentPut("submitinspectresult", submitResult).fluentPut("judgeresult", judgeResult));
            // Turns true once any judged result differs from the submitted one, and |= keeps it
            // true.
            modified |= !judgeResult.equals(submitResult);
            if (UNQUALIFIED.equals(judgeResult)) {
                // Keyed by the item id, so two unqualified rows of the same item leave one entry.
                faultCode.put(measure.getString("inspectmeasure"), "检测项判定不合格！");
            }
        }
        String inspectResult = combineResult(measureInfo, "judgeresult");
        // isinspectdat is "是" only when every item is qualified, and neednotice is always its
        // opposite.
        return reply(true, "", new JSONObject(true).fluentPut("measureinfo", measureInfo).fluentPut("inspectresult", inspectResult)
                .fluentPut("isinspectdat", QUALIFIED.equals(inspectResult) ? "是" : "否")
                .fluentPut("neednotice", QUALIFIED.equals(inspectResult) ? "否" : "是").fluentPut("modifymeasure", modified ? "是" : "否")
                .fluentPut("inspectfaultcode", new JSONObject().fluentPut("faultcode", faultCode))).toJSONString();
    }

    /**
     * Combines the submitted results as they are, with no database lookup. Each item needs only
     * inspectresult.
     */
    public String getJudgeResByMeasureRes(String requestJsonStr) {
        JSONObject req = JSON.parseObject(requestJsonStr);
        String message = checkRequest(req, "inspectresult");
        if (message != null) {
            return reply(false, message, null).toJSONString();
        }
        String result = combineResult(req.getJSONArray("measureinfo"), "inspectresult");
        return reply(true, "质检升级判定接口调用成功！", new JSONObject(true).fluentPut("result", result)
                .fluentPut("IsMeasurePass", QUALIFIED.equals(result) ? "是" : "否")).toJSONString();
    }
}

/*
 * Seeds the qmc tables before every test, calls each SDK service and compares its reply with the
 * expected JSON. The data chain through the tests: measured values feed the judging services,
 * inspection bills feed the result services, scheme rows feed the sample service, and control
 * records feed the material service. check expands the OK and NO shorthands, then compares both
 * sides as parsed JSON. Each test starts from the same rows, because insert empties a table before
 * filling it.
 */
package kd.qmc.qcbd.mservice.sdk.impl;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.qmc.qcbd.mservice.sdk.help.InspectJudgeMeasureHelper;

/** The jobs of the SDK services. */
public class SdkServiceImplTest {

    /**
     * Empties the table, then inserts all values in one multi-row statement of values.length /
     * columns rows. Each row has columns placeholders: the char array of columns - 1 NULs turns
     * into that many ", ?", so 3 gives "(?, ?, ?)". values.length must be a multiple of columns.
     */
    private static void insert(String table, int columns, Object... values) {
        String row = "(?" + new String(new char[columns - 1]).replace("\0", ", ?") + ")";
        DB.execute(DBRoute.of("qmc"), "delete from " + table, new Object[0]);
        DB.execute(DBRoute.of("qmc"), "insert into " + table + " values " + String.join(", ", Collections.nCopies(values.length / columns, row)), values);
    }

    @Before
    public void setUp() {
        // Two items. The judgements below read item 1 as limits 1 to 10, and item 2 as lower limit
        // 5 with no upper limit.
        insert("t_qcbd_inspectmeasure", 3, 1, 1, 10, 2, 5, null);
        // Measured values 1 and 2 hold 5.5 and 12. The next genLongId therefore gives 3.
        insert("t_qcbd_measuredval", 4, 1, 7, 8, 5.5, 2, 7, 8, 12);
        // Bills QC-1 to QC-4 have source ids 10 to 40, and QC-3 has a null result. The tests never
        // ask for source 40, so QC-4 is left out of every reply.
        insert("t_qcbd_inspectbill", 5, 1, "QC-1", "in", 10, "qualified", 2, "QC-2", "in", 20, "unqualified", 3, "QC-3", "out", 30, null,
                4, "QC-4", "out", 40, "qualified");
        // Scheme 5 has three lot ranges: 1-8, 9-50 and 51-500. Their sample, acceptance and
        // rejection numbers are 2/0/1, 13/1/2 and 50/3/4.
        insert("t_qcbd_sampleschem_entry", 6, 5, 1, 8, 2, 0, 1, 5, 9, 50, 13, 1, 2, 5, 51, 500, 50, 3, 4);
        // 100：M1检验；101：M1且供应商S1检验；102、103：M2免检、检验
        insert("t_qcbd_matinspect", 2, 100, "1", 101, "2", 102, "0", 103, "3");
        // Record 100 has one condition, m=M1. Record 101 has two, m=M1 and s=S1. Records 102 and
        // 103 each have m=M2.
        insert("t_qcbd_matinspect_entry", 3, 100, "m", "M1", 101, "m", "M1", 101, "s", "S1", 103, "m", "M2", 102, "m", "M2");
    }

    /** expected中OK、NO为成功、失败答复的开头 */
    private static void check(String expected, Object answer) {
        // Both sides are parsed, so key order and spacing don't count. A String answer is parsed
        // as it stands, and any other answer is serialized first. Decimals must be written with
        // the scale the reply carries, e.g. 0E-10, because BigDecimal equality includes scale.
        expected = expected.replace("OK", "{'success':true,'message':'','messagecode':'','data':").replace("NO", "{'success':false,'messagecode':'','data':{},'message':");
        assertEquals(JSON.parse(expected), JSON.parse(answer instanceof String ? (String) answer : JSON.toJSONString(answer)));
    }

    @Test
    public void savedValueIsJudgedAgainstLimits() {
        InspectJudgeMeasureSDKServiceImpl judge = new InspectJudgeMeasureSDKServiceImpl();
        // Stores the value 2 under the next id, 3, which the two judgements below use.
        check("OK{'measurevalue':'3'}}", new MeasuredValSDKServiceImpl().saveMeasuredValInfo(JSON.parseObject("{'location':'7','measureinstrument':'8','measuredvalue':2}")));
        // The value 2 lies within item 1's limits of 1 to 10.
        check("OK{'judgeresult':'qualified'}}", judge.judgeMeasureValResult("{'inspectmeasure':'1','measurevalue':'3'}"));
        // The value 2 is below item 2's lower limit of 5.
        check("OK{'judgeresult':'unqualified'}}", judge.judgeMeasureValResult("{'inspectmeasure':'2','measurevalue':'3'}"));
        // 上限为空不限制
        check("OK{'judgeresult':'qualified'}}", InspectJudgeMeasureHelper.judgeMeasureValResult("{'inspectmeasure':'2','measurevalue':'2'}"));
    }

    @Test
    public void judgesTask() {
        InspectSDKServiceImpl inspect = new InspectSDKServiceImpl();
        // Value 1 (5.5) passes item 1, so the first item is qualified. Value 2 (12) is above 10,
        // which turns a submitted qualified into unqualified and sets modifymeasure. Value id 0
        // keeps the submitted unqualified. With one of three qualified, the task is partqualified,
        // and items 1 and 3 get fault codes.
        check("OK{'measureinfo':[{'inspectmeasure':'1','measurevalue':'1','submitinspectresult':'qualified','judgeresult':'qualified'},"
                + "{'inspectmeasure':'1','measurevalue':'2','submitinspectresult':'qualified','judgeresult':'unqualified'},"
                + "{'inspectmeasure':'3','measurevalue':'0','submitinspectresult':'unqualified','judgeresult':'unqualified'}],'inspectresult':'partqualified',"
                + "'isinspectdat':'否','neednotice':'是','modifymeasure':'是','inspectfaultcode':{'faultcode':{'1':'检测项判定不合格！','3':'检测项判定不合格！'}}}}",
                inspect.getJudgeResByMeasureVal("{'inspectinfo':'9','measureinfo':[{'inspectmeasure':'1','measurevalue':'1','inspectresult':'qualified','measureinstruments':'8'},"
                        + "{'inspectmeasure':'1','measurevalue':'2','inspectresult':'qualified','measureinstruments':'8'},"
                        + "{'inspectmeasure':'3','measurevalue':'0','inspectresult':'unqualified','measureinstruments':'0'}]}"));
        // The item has inspectresult but no measureinstruments, so the reply reports the
        // instrument label.
        check("NO'量具数据源id不能为空！'}", inspect.getJudgeResByMeasureVal("{'inspectinfo':'9','measureinfo':[{'inspectresult':'qualified'}]}"));
        // Measure-result replies carry a success message, so they can't use the OK shorthand with
        // its empty message.
        String ok = "{'success':true,'message':'质检升级判定接口调用成功！','messagecode':'','data':";
        check(ok + "{'result':'qualified','IsMeasurePass':'是'}}",
                inspect.getJudgeResByMeasureRes("{'inspectinfo':'9','measureinfo':[{'inspectresult':'qualified'},{'inspectresult':'qualified'}]}"));
        check(ok + "{'result':'partqualified','IsMeasurePass':'否'}}",
                inspect.getJudgeResByMeasureRes("{'inspectinfo':'9','measureinfo':[{'inspectresult':'qualified'},{'inspectresult':'unqualified'}]}"));
        check(ok + "{'result':'unqualified','IsMeasurePass':'否'}}", inspect.getJudgeResByMeasureRes("{'inspectinfo':'9','measureinfo':[{'inspectresult':'unqualified'}]}"));
    }

    @Test
    public void resultsOfSourceBills() {
        InspectResultSDKServiceImpl results = new InspectResultSDKServiceImpl();
        Map<String, Object> srcBills = JSON.parseObject("{'srcbillids':['10','20','30']}");
        // QC-3's null result comes back as an empty string.
        check("{'QC-1':'qualified','QC-2':'unqualified','QC-3':''}", results.getInspectResult(srcBills));
        // QC-3's empty result is counted as uninspected.
        check("{'total':3,'qualified':1,'unqualified':1,'uninspected':1}", results.getInspectKanBanResult(srcBills));
        // Bills 1 and 2 belong to entity in and bill 3 to out, each in fid order.
        check("{'in':[1,2],'out':[3]}", results.getTbillInfos(srcBills));
        // No bills gives an empty map rather than a total of 0.
        check("{}", results.getInspectKanBanResult(JSON.parseObject("{'srcbillids':[]}")));
    }

    @Test
    public void sampleQtyOfTheLotRange() {
        SampleSchemeServiceSDKImpl sample = new SampleSchemeServiceSDKImpl();
        // Lot 20 falls in the 9-50 range.
        check("OK{'sampleqty':13.0000000000,'acqty':1.0000000000,'reqty':2.0000000000}}", sample.getTransSampleQty(JSON.parseObject("{'sampleschem':'5','lotqty':20}")));
        // 批量小于样本量时样本量为批量
        check("OK{'sampleqty':1,'acqty':0E-10,'reqty':1.0000000000}}", sample.getTransSampleQty(JSON.parseObject("{'sampleschem':'5','lotqty':1}")));
        // Lot 501 lies beyond every range.
        check("NO'抽样方案中没有该批量的样本量！'}", sample.getTransSampleQty(JSON.parseObject("{'sampleschem':'5','lotqty':501}")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void materialInspection() {
        MaterialInspectServiceSDKImpl material = new MaterialInspectServiceSDKImpl();
        // Records 100 and 101 both match, and 101 wins with two conditions.
        check("{'caninspect':1,'inspecttype':'2','inspectid':101}", material.isNeedInspect(JSON.parseObject("{'valueinfo':{'m':'M1','s':'S1'}}")));
        // S2 fails 101's s=S1 condition, so only 100 matches.
        check("{'caninspect':1,'inspecttype':'1','inspectid':100}", material.isNeedInspect(JSON.parseObject("{'valueinfo':{'m':'M1','s':'S2'}}")));
        // 条件数相同时取id最小的记录
        check("{'k':{'caninspect':0,'inspecttype':'0','inspectid':102}}", material.isNeedInspectBat((Map) JSON.parseObject("{'k':{'valueinfo':{'m':'M2'}}}")));
        // M3 matches no record, which gives -1, type "0" and id 0.
        check("[{'caninspect':-1,'inspecttype':'0','inspectid':0}]", material.isNeedInspectForApi((List) JSON.parseArray("[{'valueinfo':{'m':'M3'}}]")));
        // B1 matches 102, whose type "0" means exempt. B2 matches 100. B3 has no valueinfo and
        // finds nothing.
        check("{'B1':{'inspecttype':'免检','valuecode':'0'},'B2':{'inspecttype':'质检','valuecode':'1'},'B3':{'inspecttype':'找不到','valuecode':'-1'}}",
                material.ckInspectInfoBatch((List) JSON.parseArray("[{'billno':'B1','valueinfo':{'m':'M2'}},{'billno':'B2','valueinfo':{'m':'M1'}},{'billno':'B3'}]")));
    }
}

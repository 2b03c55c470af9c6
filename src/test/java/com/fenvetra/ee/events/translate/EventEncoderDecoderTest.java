/*
 * Round-trips several event detail types through the encoders from EventEncoderFactory and the
 * decoders from EventDecoderFactory. Each test fills a details object, encodes it to a flat
 * String-to-String map, decodes that map, directly or as a NameValuePair array, and checks that
 * the fields come back. A few encoded keys and values are pinned as well. The tests also check how
 * decoders treat unset fields, empty or malformed input, and an event of the wrong type.
 */
package com.fenvetra.ee.events.translate;

import com.fenvetra.ee.controller.api.constants.ConditionOperator;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.FunctionType;
import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.ActivityTraceEventDetails;
import com.fenvetra.ee.controller.api.dto.AggregationScopeTriggeredConditions;
import com.fenvetra.ee.controller.api.dto.AlertEventDetails;
import com.fenvetra.ee.controller.api.dto.BTOverflowEventDetails;
import com.fenvetra.ee.controller.api.dto.BTResponseTimeViolationEventDetails;
import com.fenvetra.ee.controller.api.dto.ConditionValueFunction;
import com.fenvetra.ee.controller.api.dto.DroppedTransaction;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ObjectContentSummaryEventDetails;
import com.fenvetra.ee.controller.api.dto.PolicyEventDetails;
import com.fenvetra.ee.controller.api.dto.SQLStatementDetails;
import com.fenvetra.ee.controller.api.dto.TriggeredCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class EventEncoderDecoderTest {

    /**
     * Both factories are fetched once and shared by every test; each test asks them for the
     * encoder or decoder of its own event type.
     */
    private static final EventEncoderFactory ENC = EventEncoderFactory.getEncoderFactory();
    private static final EventDecoderFactory DEC = EventDecoderFactory.getDecoderFactory();

    /**
     * Decoders accept either the Map or a NameValuePair array, and this converts the encoded map
     * so that the array overload is exercised too.
     */
    private static NameValuePair[] pairs(Map<String, String> map) {
        return NameValuePair.convertMap(map);
    }

    @Test
    public void btResponseTimeViolationRoundTrip() {
        BTResponseTimeViolationEventDetails in = new BTResponseTimeViolationEventDetails();
        in.setObservedRT(1500L);
        in.setWarningThreshold("800");
        in.setCriticalThreshold("1200");
        in.setUrl("/shop/cart");
        in.setSessionID("s-42");
        Map<String, String> params = new HashMap<String, String>();
        params.put("item", "7");
        params.put("qty", "2");
        in.setHttpParams(params);
        SQLStatementDetails sql = new SQLStatementDetails();
        sql.setStatementType(SQLStatementType.QUERY);
        sql.setSqlStatement("select 1");
        sql.setExecutionTime(12);
        in.setSqlStatementDetails(new SQLStatementDetails[]{sql});

        Map<String, String> data = ENC.getBTResponseTimeViolationEventEncoder().encodeEventData(in);
        // user principal was not set, so it is left out
        assertEquals(false, data.containsKey(BTEventDataEncoderDecoder.USER_PRINCIPAL));

        // The same encoded data is decoded once from the map and once from its NameValuePair form,
        // so both decodeEventData overloads must meet one set of assertions.
        for (BTResponseTimeViolationEventDetails out : new BTResponseTimeViolationEventDetails[]{
                (BTResponseTimeViolationEventDetails) DEC.getBTResponseTimeViolationEventDecoder().decodeEventData(data),
                (BTResponseTimeViolationEventDetails) DEC.getBTResponseTimeViolationEventDecoder().decodeEventData(pairs(data))}) {
            assertEquals(1500L, out.getObservedRT());
            assertEquals("800", out.getWarningThreshold());
            assertEquals("1200", out.getCriticalThreshold());
            assertEquals("/shop/cart", out.getUrl());
            assertEquals("s-42", out.getSessionID());
            // The principal was never set, so it must decode as null rather than as some empty
            // value.
            assertNull(out.getUserPrincipal());
            // HTTP params come back as a NameValuePair array; converting them to a map compares
            // the entries without depending on their order.
            assertEquals(params, NameValuePair.convertNameValuePairsToMap(out.getHttpParams()));
            // Cookies were never set on the input and decode as null.
            assertNull(out.getCookies());
            assertEquals(1, out.getSqlStatementDetails().length);
            assertEquals(SQLStatementType.QUERY, out.getSqlStatementDetails()[0].getStatementType());
            assertEquals("select 1", out.getSqlStatementDetails()[0].getSqlStatement());
            assertEquals(12, out.getSqlStatementDetails()[0].getExecutionTime());
        }
    }

    /**
     * Builds a condition that differs from the others only in name and id. The operator, the MAX
     * function, the threshold 90 and the observed value 97 are fixed, so assertCondition can check
     * them for every condition.
     */
    private static TriggeredCondition condition(String name, long id) {
        TriggeredCondition cond = new TriggeredCondition();
        cond.setConditionName(name);
        cond.setConditionId(id);
        cond.setOperator(ConditionOperator.GREATER_THAN);
        ConditionValueFunction function = new ConditionValueFunction();
        function.setType(FunctionType.MAX);
        cond.setValueFunction(function);
        cond.setThresholdValue(90);
        cond.setObservedValue(97);
        return cond;
    }

    /**
     * Mirror of condition(): checks the given name and id plus the fixed operator, function type,
     * threshold and observed value.
     */
    private static void assertCondition(TriggeredCondition cond, String name, long id) {
        assertEquals(name, cond.getConditionName());
        assertEquals(id, cond.getConditionId());
        assertEquals(ConditionOperator.GREATER_THAN, cond.getOperator());
        assertEquals(FunctionType.MAX, cond.getValueFunction().getType());
        assertEquals(90, cond.getThresholdValue());
        assertEquals(97, cond.getObservedValue());
    }

    @Test
    public void alertRoundTrip() {
        AlertEventDetails in = new AlertEventDetails();
        in.setRuleName("CPU high");
        in.setTimeIntervalMinutes(5);
        AggregationScopeTriggeredConditions astc = new AggregationScopeTriggeredConditions();
        astc.setEntityDefinition(new EntityDefinition(EntityType.APPLICATION_COMPONENT, 3));
        astc.setConditions(new TriggeredCondition[]{condition("cpu", 11), condition("load", 12)});
        in.setConditions(astc);

        Map<String, String> data = ENC.getAlertEventEncoder().encodeEventData(in);
        // The condition count is stored as a decimal string under its own key, so two conditions
        // give "2".
        assertEquals("2", data.get(AlertEventEncoderDecoder.EVENT_KEY_NUM_CONDITIONS));

        AlertEventDetails out = (AlertEventDetails) DEC.getAlertEventDecoder().decodeEventData(pairs(data));
        assertEquals("CPU high", out.getRuleName());
        assertEquals(5, out.getTimeIntervalMinutes());
        assertEquals(EntityType.APPLICATION_COMPONENT, out.getConditions().getEntityDefinition().getEntityType());
        assertEquals(3, out.getConditions().getEntityDefinition().getEntityId());
        TriggeredCondition[] conds = out.getConditions().getConditions();
        assertEquals(2, conds.length);
        // Conditions decode in their input order: "cpu" at index 0 and "load" at index 1.
        assertCondition(conds[0], "cpu", 11);
        assertCondition(conds[1], "load", 12);
    }

    @Test
    public void policyRoundTripWithEntityScopeAndWithJmxPool() {
        // Starts from an empty NameValuePair array and is filled through setters.
        PolicyEventDetails in = new PolicyEventDetails(new NameValuePair[0]);
        in.setPolicyName("Slow tier");
        in.setIncidentId(77);
        AggregationScopeTriggeredConditions astc = new AggregationScopeTriggeredConditions();
        astc.setEntityDefinition(new EntityDefinition(EntityType.APPLICATION_COMPONENT, 4));
        astc.setConditions(new TriggeredCondition[]{condition("art", 21)});
        in.setConditions(astc);

        // Policy events are decoded by a PolicyEventsEncoderDecoder created directly instead of
        // one from the decoder factory. This one instance decodes both encodings below.
        PolicyEventsEncoderDecoder decoder = new PolicyEventsEncoderDecoder();
        Map<String, String> data = ENC.getPolicyEventEncoder().encodeEventData(in);
        PolicyEventDetails out = (PolicyEventDetails) decoder.decodeEventData(data);
        assertEquals("Slow tier", out.getPolicyName());
        assertEquals(77, out.getIncidentId());
        assertEquals(4, out.getConditions().getEntityDefinition().getEntityId());
        // With an entity scope, no JMX pool name was set, and it decodes as null.
        assertNull(out.getConditions().getJmxPoolName());
        assertCondition(out.getConditions().getConditions()[0], "art", 21);

        // without an entity the scope is a JMX pool; no conditions gives none back
        AggregationScopeTriggeredConditions jmx = new AggregationScopeTriggeredConditions();
        jmx.setJmxPoolName("jdbc/orders");
        in.setConditions(jmx);
        // This time the data is decoded from the NameValuePair form, where the first case used the
        // map.
        out = (PolicyEventDetails) decoder.decodeEventData(pairs(ENC.getPolicyEventEncoder().encodeEventData(in)));
        assertNull(out.getConditions().getEntityDefinition());
        assertEquals("jdbc/orders", out.getConditions().getJmxPoolName());
        // The JMX scope was given no conditions, and they decode as null rather than as an empty
        // array.
        assertNull(out.getConditions().getConditions());
    }

    @Test
    public void activityTraceAndObjectContentSummaryRoundTrip() {
        ActivityTraceEventDetails trace = new ActivityTraceEventDetails();
        // The code path key holds '>' separators and its count is stored as the string "3".
        trace.setCodePaths(new NameValuePair[]{new NameValuePair("a>b>c", "3")});
        trace.setBusinessTransactions(new NameValuePair[]{new NameValuePair("Checkout", "2"), new NameValuePair("Login", "1")});
        ActivityTraceEventDetails traceOut = (ActivityTraceEventDetails) DEC.getActivityTraceEventDecoder()
                .decodeEventData(ENC.getActivityTraceEventEncoder().encodeEventData(trace));
        assertEquals("3", NameValuePair.convertNameValuePairsToMap(traceOut.getCodePaths()).get("a>b>c"));
        Map<String, String> bts = NameValuePair.convertNameValuePairsToMap(traceOut.getBusinessTransactions());
        // Both business transactions survive decoding, so no entry is merged or dropped.
        assertEquals(2, bts.size());
        assertEquals("2", bts.get("Checkout"));

        ObjectContentSummaryEventDetails summary = new ObjectContentSummaryEventDetails();
        summary.setTotalSize(4096);
        summary.setContainedObjectCount(new NameValuePair[]{new NameValuePair("java.lang.String", "12")});
        summary.setErrorMessage("partial");
        ObjectContentSummaryEventDetails summaryOut = (ObjectContentSummaryEventDetails) DEC.getObjectContentSummaryDecoder()
                .decodeEventData(pairs(ENC.getObjectContentSummaryEncoder().encodeEventData(summary)));
        assertEquals(4096, summaryOut.getTotalSize());
        assertEquals("12", NameValuePair.convertNameValuePairsToMap(summaryOut.getContainedObjectCount()).get("java.lang.String"));
        assertEquals("partial", summaryOut.getErrorMessage());
    }

    @Test
    public void btOverflowRoundTripSeparatesTheLimitEntry() {
        Map<String, DroppedTransaction> dropped = new HashMap<String, DroppedTransaction>();
        // The asserted "SERVLET;2" below shows that a new DroppedTransaction starts at a count of
        // 1, so one incrementCount gives 2.
        DroppedTransaction servlet = new DroppedTransaction("/late", BusinessTransactionType.SERVLET);
        servlet.incrementCount();
        dropped.put("/late", servlet);
        // The entry named OVERFLOW_LIMIT_REACHED_BT_NAME is encoded alongside the real
        // transactions. Its count is set straight to 5 through getCount().set.
        DroppedTransaction limit = new DroppedTransaction(BTOverflowEventDetails.OVERFLOW_LIMIT_REACHED_BT_NAME, BusinessTransactionType.SERVLET);
        limit.getCount().set(5);
        dropped.put(limit.getName(), limit);

        Map<String, String> data = ENC.getBTOverflowDataEncoder().encodeEventData(new BTOverflowEventDetails(dropped));
        // Each dropped transaction is encoded under its name as "<type>;<count>".
        assertEquals("SERVLET;2", data.get("/late"));

        BTOverflowEventDetails out = (BTOverflowEventDetails) DEC.getBtOverflowDataDecoder().decodeEventData(data);
        // On decode, the limit entry's count of 5 moves to getOverheadCaptureLimitReached and is
        // not listed as a dropped transaction, which leaves only "/late".
        assertEquals(5, out.getOverheadCaptureLimitReached());
        assertEquals(1, out.getDroppedTransactions().length);
        assertEquals("/late", out.getDroppedTransactions()[0].getName());
        assertEquals(2, out.getDroppedTransactions()[0].getDroppedCount());

        // An empty map decodes to null, not to empty details.
        assertNull(DEC.getBtOverflowDataDecoder().decodeEventData(new HashMap<String, String>()));
        // A value without the ';' that separates type and count, as in "SERVLET;2", also makes the
        // decoder return null.
        assertNull(DEC.getBtOverflowDataDecoder().decodeEventData(new NameValuePair[]{new NameValuePair("x", "no-separator")}));
        try {
            // The overflow encoder throws IllegalArgumentException for any other details type;
            // fail is reached only if it accepts the alert.
            ENC.getBTOverflowDataEncoder().encodeEventData(new AlertEventDetails());
            fail("a non overflow event must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}

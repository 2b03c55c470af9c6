/*
 * Checks deep copies of two DTO trees: an event reactor with an event filter, entity criteria and
 * action wrappers, and a match point config whose discovery config holds exclude rules. Each
 * source child first gets a nonzero id, so the test can tell the copy got new children with id 0
 * while the source children kept their ids.
 */
package com.fenvetra.ee.controller.api.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.fenvetra.ee.controller.api.dto.policies.APolicyAffectedEntityMatchCriteria;
import com.fenvetra.ee.controller.api.dto.policies.OverallAffectedEntityMatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

import org.junit.Test;

/**
 * A deep copy gets child objects of its own with fresh ids, and leaves the persisted source as it was.
 */
public class DeepCopyTest {

    @Test
    public void copyingAnEventReactorLeavesTheSourceChildrenAlone() {
        EventReactor source = new EventReactor();
        EventStreamItemFilter filter = new EventStreamItemFilter();
        filter.setId(5);
        source.setEventFilter(filter);
        OverallAffectedEntityMatchCriteria criteria = new OverallAffectedEntityMatchCriteria();
        criteria.setId(6);
        source.setEntityFilters(new APolicyAffectedEntityMatchCriteria[] {criteria});
        ActionExecutionWrapper wrapper = new ActionExecutionWrapper();
        wrapper.setId(7);
        source.setActionWrappers(new ActionExecutionWrapper[] {wrapper});

        // The target starts empty and deepCopy fills it; the source children are checked
        // afterwards through the local variables that still point at them.
        EventReactor copy = new EventReactor();
        source.deepCopy(copy);

        // Ids 5, 6 and 7 still being there shows the copy did not clear ids on the source's own
        // objects.
        assertEquals(5, filter.getId());
        assertEquals(6, criteria.getId());
        assertEquals(7, wrapper.getId());
        assertNotSame(filter, copy.getEventFilter());
        assertEquals(0, copy.getEventFilter().getId());
        assertEquals(0, copy.getEntityFilters()[0].getId());
        assertEquals(0, copy.getActionWrappers()[0].getId());
    }

    @Test
    public void copyingAMatchPointConfigLeavesTheSourceExcludeRulesAlone() {
        ExcludeRule rule = new ExcludeRule("health checks", null);
        rule.setId(9);
        MatchPointDiscoveryConfig discovery = new MatchPointDiscoveryConfig(true, null, new ExcludeRule[] {rule});
        // The discovery config is the only non-null child passed in, so it is the sole path by
        // which the exclude rule reaches the copy.
        TransactionMatchPointConfig source = new TransactionMatchPointConfig(true, discovery, null);

        TransactionMatchPointConfig copy = new TransactionMatchPointConfig();
        source.deepCopy(copy);

        assertEquals(9, rule.getId());
        assertNotSame(discovery, copy.getDiscoveryConfig());
        // The name carries over while the id goes from 9 to 0, so the copied rule is a new object
        // with the same content.
        assertEquals("health checks", copy.getDiscoveryConfig().getExcludes()[0].getName());
        assertEquals(0, copy.getDiscoveryConfig().getExcludes()[0].getId());
    }
}

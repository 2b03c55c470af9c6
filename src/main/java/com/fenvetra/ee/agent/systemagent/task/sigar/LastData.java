/*
 * One disk sample: cumulative read and write counts and the millisecond time they were taken.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

public class LastData {
    public long diskReads;
    public long diskWrites;
    public long timestamp;
}

/*
 * Builds metric path names under "Hardware Resources". The group is fixed at construction, and the
 * device name is cleaned into lowercase letters, digits and single dashes. Subclasses call getMN
 * to name each per-device metric.
 */
package com.fenvetra.ee.agent.systemagent.task.sigar;

public class AggGroup {

    private String group;

    public AggGroup(String group) {
        this.group = group;
    }


    /**
     * Example: group "Disks", name "/dev/sda1" and counter "Reads/sec" give "Hardware
     * Resources|Disks|dev-sda1|Reads/sec". A null or empty name drops the device segment.
     */
    protected String getMN(String name, String counter) {
        if (name == null || name.equals("")) {
            return "Hardware Resources|" + group + "|" + counter;
        }
        return "Hardware Resources|" + group + "|" + cleanupName(name) + "|" + counter;
    }


    /**
     * Lowercases the name, keeps ASCII letters and digits, and turns each run of other characters
     * into one dash. A non-alphanumeric first character is dropped but a trailing one is not, so
     * "C:\" becomes "c-".
     */
    protected String cleanupName(String diskName) {
        StringBuffer buffer = new StringBuffer();
        boolean prevDash = false;
        int count = 0;
        for (char c : diskName.toLowerCase().toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                buffer.append(c);
                prevDash = false;
            } else if (!prevDash && count > 0) {
                buffer.append("-");
                prevDash = true;
            }
            count++;
        }
        return buffer.toString();
    }
}

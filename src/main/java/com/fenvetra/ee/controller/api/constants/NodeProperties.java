package com.fenvetra.ee.controller.api.constants;

/**
 * Keys are lower-case and hyphenated; lookups match the key text, not the Java constant names.
 */
public class NodeProperties {

    /** the property which enables and disables the Object Size monitoring.
     */
    public static final String ENABLE_OBJECT_SIZE_MONITORING = "enable-object-size-monitoring";

    /** the property which enables and disables the Instance monitoring.
     */
    public static final String ENABLE_INSTANCE_MONITORING = "enable-instance-monitoring";

    /** the property which enables and disables the Collection monitoring.
     */
    public static final String ENABLE_COLLECTION_MONITORING = "enable-collection-monitoring";

    /**
     * Unlike the enable- keys above, this key is phrased as a disable switch.
     */
    public static final String AGENT_DISABLED = "disable-agent";
}

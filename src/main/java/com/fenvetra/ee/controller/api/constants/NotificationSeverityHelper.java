/*
 * Links each NotificationSeverity to an image name and a Severity: INFO to "info" and INFO, WARN
 * to "warning" and WARNING, ERROR to "critical" and CRITICAL. The table is built once in the
 * static initializer and read only through the static methods.
 */
package com.fenvetra.ee.controller.api.constants;

import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper method for `NotificationSeverity`.
 */
public class NotificationSeverityHelper {
    /**
     * Holds the three pairs above; only the static block writes it, and it does so before any
     * static method can run.
     */
    private static final Map<NotificationSeverity, NotificationSeverityHelper> nSevs;
    private final String imageName;
    private final Severity severity;

    static {
        final Map<NotificationSeverity, NotificationSeverityHelper> tmpMap
                = new HashMap<NotificationSeverity, NotificationSeverityHelper>();

        tmpMap.put(NotificationSeverity.INFO,
                new NotificationSeverityHelper("info", Severity.INFO));

        tmpMap.put(NotificationSeverity.WARN,
                new NotificationSeverityHelper("warning", Severity.WARNING));

        tmpMap.put(NotificationSeverity.ERROR,
                new NotificationSeverityHelper("critical", Severity.CRITICAL));

        nSevs = CollectionHelper.unmodifiableMap(tmpMap);
    }

    /**
     * Package-private, so only the static block and same-package code create instances; ones made
     * elsewhere are never added to the table.
     */
    NotificationSeverityHelper(final String imageName, final Severity severity) {
        this.imageName = imageName;
        this.severity = severity;
    }

    /*
     * Returns the corresponding `Severity` for this `NotificationSeverity`.
     */
    public static Severity toSeverity(final NotificationSeverity notificationSeverity) {
        return nSevs.get(notificationSeverity).severity;
    }

    /*
     * Returns the corresponding image name for this `NotificationSeverity`.
     */
    public static String getImageName(final NotificationSeverity notificationSeverity) {
        final NotificationSeverityHelper helper = nSevs.get(notificationSeverity);

        // Unlike toSeverity, checks for a missing entry and returns null rather than dereferencing
        // it.
        if (helper != null)
            return helper.imageName;
        else
            return null;
    }

    public static Set<String> getImageNames() {
        // A new set per call, so callers can change it without touching the table; with three
        // distinct names it holds three entries.
        final Set<String> imageNames = new HashSet<String>();

        for (final NotificationSeverityHelper helper : nSevs.values()) {
            imageNames.add(helper.imageName);
        }

        return imageNames;
    }

}

/*
 * Gives each Severity a precedence (INFO 0, WARNING 1, CRITICAL 2) and an image name, kept in a
 * map filled by the static initializer.
 */
package com.fenvetra.ee.controller.api.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper methods for `Severity`
 *
 */
public class SeverityHelper {
    private static Map<Severity, SeverityHelper> sevs = new HashMap<Severity, SeverityHelper>();

    static {
        sevs.put(Severity.INFO, new SeverityHelper(0, "info"));
        sevs.put(Severity.WARNING, new SeverityHelper(1, "warning"));
        sevs.put(Severity.CRITICAL, new SeverityHelper(2, "critical"));
    }

    private SeverityHelper(final int precedence, final String imageName) {
        this.precedence = precedence;
        this.imageName = imageName;
    }

    /**
     * For WARNING against CRITICAL: 1 < 2, so true; equal severities give false.
     */
    public static boolean isLesserPrecedence(final Severity mySeverity, final Severity severity) {
        return sevs.get(mySeverity).precedence < sevs.get(severity).precedence;
    }

    public static String getImageName(final Severity severity) {
        // Gives the same image names that NotificationSeverityHelper gives for the matching
        // levels.
        return sevs.get(severity).imageName;
    }

    private final int precedence;
    private final String imageName;

}

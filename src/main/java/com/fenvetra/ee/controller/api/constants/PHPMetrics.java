/*
 * Holds only the root label "PHP", with no metric paths built on it here.
 */
package com.fenvetra.ee.controller.api.constants;

public class PHPMetrics {

    public static final String PHP = "PHP";


}

/*
 * Adds the element names for PHP normal web entry points on top of the inherited servlet tag
 * names.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.web;

import com.fenvetra.ee.transactiondefinition.config.xml.http.servlet.ServletEntryPointTagNames;

public class PHPNormalEntryPointTagNames extends ServletEntryPointTagNames {
    public static final String NORMAL_ENTRY_POINTS = "normal-entry-points";
    public static final String NORMAL_RULE = "normal-rule";
    public static final String NORMAL_NAME = "normal-name";
}

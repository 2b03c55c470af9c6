/*
 * Defines the XML element names for PHP MVC action match rules, shared by the parser and the
 * generator so that reading and writing use the same tags.
 */
package com.fenvetra.ee.transactiondefinition.config.xml.php.mvc;

import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;

public interface PHPMVCEntryPointTagNames extends TagNames
{
    //Match Rule tags
    public static final String MVC_ACTION_ENTRY_POINTS = "mvc-action-entry-points";
    public static final String MVC_ACTION_RULE         = "mvc-action-rule";
    public static final String MVC_ACTION_CLASS_NAME   = "action-class-name";
    public static final String MVC_ACTION_NAME         = "action-name";
    public static final String MVC_ACTION_METHOD_NAME  = "action-method-name";

}

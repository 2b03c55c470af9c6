/*
 * Pairs each EJB naming scheme with a hyphenated id stored in the constant, and converts in both
 * directions by scanning values() or by calling valueOf.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

public enum EJBNamingSchemeType {

    EJB_NAME_AND_METHOD_NAME("ejb-name-and-method-name");

    private String id;

    private EJBNamingSchemeType(String id) {
        this.id = id;
    }

    public static EJBNamingSchemeType getEnumValue(String input) {
        for (EJBNamingSchemeType value : values()) {
            if (value.id.equals(input)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown EJB naming scheme [" + input + "]");
    }

    public static String getIDForScheme(String scheme) {
        // valueOf throws IllegalArgumentException for any name other than
        // EJB_NAME_AND_METHOD_NAME.
        return valueOf(scheme).id;
    }
}

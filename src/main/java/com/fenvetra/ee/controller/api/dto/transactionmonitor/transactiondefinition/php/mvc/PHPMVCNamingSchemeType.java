/*
 * Pairs each PHP MVC naming scheme with a string id held in the constant, converting by scanning
 * values() or by valueOf.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc;

public enum PHPMVCNamingSchemeType {

    ACTION_CLASS_NAME_AND_METHOD_NAME("action-class-name-method-name");

    private String id;

    private PHPMVCNamingSchemeType(String id) {
        this.id = id;
    }

    public static PHPMVCNamingSchemeType getEnumValue(String input) {
        for (PHPMVCNamingSchemeType value : values()) {
            if (value.id.equals(input)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown PHP MVC naming scheme [" + input + "]");
    }

    public static String getIDForScheme(String scheme) {
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other.
        return valueOf(scheme).id;
    }
}

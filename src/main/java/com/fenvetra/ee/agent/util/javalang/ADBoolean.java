package com.fenvetra.ee.agent.util.javalang;

/**
 * The ADBoolean class wraps a value of the primitive type boolean in an object that is NOT immutable.
 */
public final class ADBoolean {

    /**
     * Because the value is mutable, equals and hashCode change after set. Do not modify an
     * instance while it is stored as a hash key.
     */
    private boolean value;

    public ADBoolean() {
        value = false;
    }

    public ADBoolean(boolean val) {
        value = val;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean newVal) {
        this.value = newVal;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ADBoolean)) return false;
        return value == ((ADBoolean) obj).value;
    }

    public int hashCode() {
        // These are the same values Boolean.hashCode uses, so the hash matches a Boolean holding
        // the same value.
        return value ? 1231 : 1237;
    }

    public String toString() {
        return value ? "true" : "false";
    }

}

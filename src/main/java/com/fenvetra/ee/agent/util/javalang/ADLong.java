package com.fenvetra.ee.agent.util.javalang;

/**
 * The ADLong class wraps a value of the primitive type long in an object that is immutable.
 */
public final class ADLong {

    private final Long value;

    /**
     * Rejecting null lets equals, hashCode and toString use value without checks.
     */
    public ADLong(Long value) {
        if (value == null) {
            throw new NullPointerException("Null Long parameter passed to ADLong!");
        }
        this.value = value;
    }

    public Long get() {
        return value;
    }

    public boolean equals(Object object) {
        if (object == null || !(object instanceof ADLong)) return false;
        ADLong other = (ADLong) object;
        // Compares the primitive values, since == on Long objects compares references.
        return value.longValue() == other.value.longValue();
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}

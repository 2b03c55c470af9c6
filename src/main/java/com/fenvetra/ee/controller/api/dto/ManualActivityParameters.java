/*
 * Marks a manual activity, which carries no parameters of its own.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Parameters provided to the Manual Activity 
 *
 */
public class ManualActivityParameters extends ActivityParameters {
    
    /**
     * Any ManualActivityParameters instance, subclasses included, equals any other, because no
     * fields are compared.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        else if (object instanceof ManualActivityParameters)
            return true;
        return false;
    }

    public String toString() {
        return "ManualActivityParameters ()";
    }
}

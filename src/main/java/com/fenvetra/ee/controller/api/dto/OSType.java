/*
 * Config object identified purely by name: equals and hashCode compare and hash only getName(),
 * and toString shows just the name.
 */
package com.fenvetra.ee.controller.api.dto;

public class OSType extends AConfigObject
{
    public OSType()
    {
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else if (obj instanceof OSType)
        {
            OSType object = (OSType) obj;
            // Handles a null name on the other object before calling equals, so a nameless
            // argument matches only when this name is also null.
            if(object.getName() == null)
            {
                return getName() == null;
            }
            return object.getName().equals(getName());
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        int result = 17;

        // Null names contribute -1, so every nameless OSType hashes to 628, consistent with all of
        // them being equal.
        result = 37 * result + (getName() == null ? -1 : getName().hashCode());

        return result;
    }

    /*
     *  (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "OSType (" + getName() + ")";
    }
}

/*
 * Records whether one action is allowed on one entity. equals and hashCode both use only the
 * entity, the action and the allowed flag, and nothing held by the parent class is compared. Two
 * permissions with the same three values therefore compare equal and hash alike, which keeps them
 * consistent in hash-based collections.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PermissionAction;

public class Permission extends APersistentObject
{
    private static final long serialVersionUID = 1L;
    private EntityDefinition affectedEntity;
    private PermissionAction action;
    private boolean allowed;

    public EntityDefinition getAffectedEntity()
    {
        return affectedEntity;
    }

    public void setAffectedEntity(EntityDefinition affectedEntity)
    {
        this.affectedEntity = affectedEntity;
    }

    public PermissionAction getAction()
    {
        return action;
    }

    public void setAction(PermissionAction action)
    {
        this.action = action;
    }

    public boolean isAllowed()
    {
        return allowed;
    }

    public void setAllowed(boolean allowed)
    {
        this.allowed = allowed;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        else
        {
            if (obj instanceof Permission)
            {
                Permission compareTo = (Permission) obj;

                // The entity comparison runs first and treats two null entities as equal. Only if
                // it passes are the action and the flag checked; otherwise control falls through
                // to false.
                boolean trueSoFar = false;

                if (affectedEntity == null)
                {
                    trueSoFar = (compareTo.getAffectedEntity() == null);
                }
                else
                {
                    trueSoFar = affectedEntity.equals(compareTo.getAffectedEntity());
                }

                if (trueSoFar)
                {
                    // The action is compared by reference, so two null actions also match.
                    return (action == compareTo.getAction()) && (allowed == compareTo.isAllowed());
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int result = 17;
        // Uses the 17/37 accumulation over the same three fields that equals uses, with null
        // contributing 0. For example, a null entity, a null action and allowed=true give
        // 17*37=629, then 629*37=23273, then 23273*37+1=861102.
        result = 37 * result + ((getAffectedEntity() == null) ? 0 : getAffectedEntity().hashCode());
        result = 37 * result + ((getAction() == null) ? 0 : getAction().hashCode());
        result = 37 * result + (isAllowed() ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        String TAB = "    ";
        String retValue = "";
        retValue = "Permission ( " + super.toString() + TAB + "affectedEntity = " + this.affectedEntity + TAB
                + "action = " + this.action + TAB + "allowed = " + this.allowed + TAB + " )";
        return retValue;
    }

}

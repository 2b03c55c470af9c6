/*
 * A metric tree node for an exit call. On top of the inherited container node, it pairs the exit
 * call with the identifier of its place in a transaction flow, and equality and hashing rest on
 * those two fields.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionExitPointCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;

public class ExitCallMetricTreeItem extends ContainerMetricTreeItem
{
    private TransactionExitPointCall exitCall;

    private TransactionFlowItemIdentifier identifier;

    public ExitCallMetricTreeItem(TransactionExitPointCall exitCall, TransactionFlowItemIdentifier identifier)
    {
        super();
        this.exitCall = exitCall;
        this.identifier = identifier;
    }

    public ExitCallMetricTreeItem()
    {
    }

    public TransactionExitPointCall getExitCall()
    {
        return exitCall;
    }

    public void setExitCall(TransactionExitPointCall exitCall)
    {
        this.exitCall = exitCall;
    }

    public TransactionFlowItemIdentifier getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(TransactionFlowItemIdentifier identifier)
    {
        this.identifier = identifier;
    }

    @Override
    public ExitCallMetricTreeItem shallowCopy()
    {
        // The parent's shallowCopy fills the inherited state, and then the identifier and the exit
        // call are set from their own copy methods. Both must be non-null, or this throws.
        ExitCallMetricTreeItem copy = new ExitCallMetricTreeItem();
        super.shallowCopy(copy);

        copy.setIdentifier(identifier.copy());
        copy.setExitCall(exitCall.copy());
        return copy;
    }

    @Override
    public int hashCode()
    {
        // Built from the class plus the same two fields that equals compares, so equal items hash
        // alike.
        return calculateHashCode(ExitCallMetricTreeItem.class, exitCall, identifier);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // Requires the exact class, so an instance of any subclass never equals this one.
        if (ExitCallMetricTreeItem.class != obj.getClass())
        {
            return false;
        }
        final ExitCallMetricTreeItem other = (ExitCallMetricTreeItem) obj;

        return identifier.equals(other.identifier) && exitCall.equals(other.exitCall);
    }

    @Override
    public String toString()
    {
        return super.toString() + "| exitPoint:" + exitCall + "| identifier:" + identifier;
    }
}

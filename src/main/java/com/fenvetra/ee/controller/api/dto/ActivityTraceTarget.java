/*
 * Identifies what to trace: a target type plus an entity id or, for the custom type, a class and
 * method name, along with an operation id. The constructors chain so that each one sets the type,
 * entity id and operation id first. Equality and hashing compare type and entity id for all
 * targets and add class and method name only for the custom type. They ignore the operation id
 * everywhere, so targets that differ only in operation id count as the same key in a HashSet or
 * HashMap.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Objects;

public class ActivityTraceTarget
{
    private ActivityTraceTargetType targetType;

    private long targetEntityID;

    private String invokedClassName;

    private String methodToTrace;
    
    private long operationId;

    public ActivityTraceTarget()
    {
    }

    public ActivityTraceTarget(ActivityTraceTargetType targetType, long targetEntityID, long operationId)
    {
        this.targetType = targetType;
        this.targetEntityID = targetEntityID;
        this.operationId = operationId;
    }
    
    /**
     * The class name set here takes part in equals and hashCode only when targetType is
     * TRACE_CUSTOM_CLASS_NAME_METHOD.
     */
    public ActivityTraceTarget(ActivityTraceTargetType targetType, long targetEntityID, String invokedClassName, long operationId)
    {
        this(targetType, targetEntityID, operationId);
        this.invokedClassName = invokedClassName;
    }
    
    public ActivityTraceTarget(String classNameToTrace, String methodToTrace)
    {
        // Chains with -1 for both entity id and operation id, so every custom target has the same
        // entity id and is told apart only by class and method name.
        this(ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD, -1, -1);
        this.invokedClassName = classNameToTrace;
        this.methodToTrace = methodToTrace;
    }

    public ActivityTraceTargetType getTargetType()
    {
        return targetType;
    }
    
    public long getOperationId() {
		return operationId;
	}

	public void setOperationId(long operationId) {
		this.operationId = operationId;
	}

    public void setTargetType(ActivityTraceTargetType targetType)
    {
        this.targetType = targetType;
    }

    public long getTargetEntityID()
    {
        return targetEntityID;
    }

    public void setTargetEntityID(long targetEntityID)
    {
        this.targetEntityID = targetEntityID;
    }

    public String getInvokedClassName()
    {
        return invokedClassName;
    }

    public void setInvokedClassName(String invokedClassName)
    {
        this.invokedClassName = invokedClassName;
    }

    public String getMethodToTrace()
    {
        return methodToTrace;
    }

    public void setMethodToTrace(String methodToTrace)
    {
        this.methodToTrace = methodToTrace;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        ActivityTraceTarget that = (ActivityTraceTarget) o;

        if (targetEntityID != that.targetEntityID)
        {
            return false;
        }
        if (targetType != that.targetType)
        {
            return false;
        }
        // Objects.equals treats two nulls as equal, so custom targets with a null class name and
        // the same method compare equal.
        if (targetType == ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD
                && (!Objects.equals(invokedClassName, that.invokedClassName)
                || !Objects.equals(methodToTrace, that.methodToTrace)))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = targetType != null ? targetType.hashCode() : 0;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, as Long.hashCode
        // does. For example, (1L << 32) | 1 gives a folded value of 0.
        result = 31 * result + (int) (targetEntityID ^ (targetEntityID >>> 32));
        // Mirrors equals: class and method names enter the hash only for the custom type, so equal
        // targets always hash alike.
        if (targetType == ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD)
        {
            result = 31 * result + Objects.hashCode(invokedClassName);
            result = 31 * result + Objects.hashCode(methodToTrace);
        }
        return result;
    }

    @Override
    public String toString()
    {
        // Prints only the type and entity id, so two custom targets with different methods show
        // the same text.
        final StringBuilder sb = new StringBuilder();
        sb.append("ActivityTraceTarget");
        sb.append("{targetType=").append(targetType);
        sb.append(", targetEntityID=").append(targetEntityID);
        sb.append('}');
        return sb.toString();
    }
}

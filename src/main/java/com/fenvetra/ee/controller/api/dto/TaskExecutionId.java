/*
 * Value object that identifies a task execution by a numeric id plus a flag that separates system
 * tasks from other tasks. Equality and hashing both use the two fields, so the same id with
 * different flags names two distinct executions.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * The unique identifier for a task execution within a Controller.
 *
 */
public class TaskExecutionId
{
    private long id;

    private boolean systemTask;

    public long getId()
    {
        return id;
    }

    public void setId(long taskExecutionId)
    {
        this.id = taskExecutionId;
    }

    public boolean isSystemTask()
    {
        return systemTask;
    }

    public void setSystemTask(boolean isSystemTask)
    {
        this.systemTask = isSystemTask;
    }

    public boolean equals(Object obj) 
    {
        if(obj == this) return true;
        if(obj instanceof TaskExecutionId) {
            TaskExecutionId compare = (TaskExecutionId)obj;
            return compare.getId() == this.getId() && 
			   compare.isSystemTask() == this.isSystemTask();
        }
        return false;
    }

    public int hashCode() 
    {
        int result = 17;
        // The 64-bit id is folded into an int by XOR-ing its high and low halves. The flag then
        // adds 0 when true and 1 when false. For id 5 and systemTask false, the result is
        // 37*(37*17+5)+1 = 23459.
        result = 37*result + (int)(this.getId() ^ (this.getId()>>>32));
        result = 37*result + (this.isSystemTask() ? 0 : 1);
        return result;
    } 

    public String toString() 
    {
        return "Task Execution: id=" + getId() + "; systemTask=" + isSystemTask();
    }
}

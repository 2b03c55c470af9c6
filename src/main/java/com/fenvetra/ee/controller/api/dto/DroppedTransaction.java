/*
 * Tracks a business transaction by name and BusinessTransactionType, with a counter held in an
 * IAgentAtomicInteger. The counter starts at 1, and incrementCount raises it through
 * incrementAndGet. fromString and valueToString convert the type and counter to and from a
 * "type;count" string, with the name kept separately. droppedCount is a separate plain int, and
 * none of those methods read or change it.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.util.enums.EnumHelper;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicIntegerImpl;
import com.fenvetra.ee.util.spi.IAgentAtomicInteger;
import com.fenvetra.ee.util.string.StringRegexOperations;

public class DroppedTransaction
{
    private String name;
    private BusinessTransactionType type;
    /**
     * Starts at 1, so a newly built instance already counts one.
     */
    private transient IAgentAtomicInteger count = new AgentAtomicIntegerImpl(1);
    
    private int droppedCount;

    public DroppedTransaction(){}
    
    public DroppedTransaction(String btName, BusinessTransactionType type){
        this.name = btName;
        this.type = type;
    }
    
    public void incrementCount(){
        count.incrementAndGet();
    }
    
    public IAgentAtomicInteger getCount()
    {
        return count;
    }
    public void setCount(IAgentAtomicInteger count)
    {

        // Copies the value into the existing counter instead of replacing it, so a reference taken
        // earlier from getCount keeps seeing updates. A null argument fails here.
        this.count.set(count.get());
    }
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }

    public BusinessTransactionType getType() {
        return type;
    }

    public void setType(BusinessTransactionType type) {
        this.type = type;
    }
    
    /**
     * For example, "X;3" splits into two parts: the type comes from EnumHelper.getEnum on "X", and
     * the count is set to 3. Input such as "X" or "X;3;4" returns null. A part after the semicolon
     * that is not a number makes parseInt throw NumberFormatException.
     */
    public static DroppedTransaction fromString(String name, String value){
        String[] split = StringRegexOperations.split(value, ";");
        if(split.length == 2){
            DroppedTransaction droppedBT = new DroppedTransaction(name, EnumHelper.getEnum(BusinessTransactionType.class, split[0]));
            droppedBT.getCount().set(Integer.parseInt(split[1]));
            return droppedBT;
        }
        return null;
    }
    
    public String valueToString(){
        // Writes the same "type;count" layout that fromString splits. type must be set first,
        // because a null type throws here.
        return this.type.toString() + ";" + this.count.get();
    }

	
	public void setDroppedCount(int droppedCount) {
		this.droppedCount = droppedCount;
	}

	
	public int getDroppedCount() {
		return droppedCount;
	}

    
}

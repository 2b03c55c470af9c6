/*
 * Models one segment of a "|"-separated metric path as a category with an optional instance name.
 * parseLinks tokenizes a path and builds one link per token, splitting a token at its first colon.
 * Each link caches its "category:instance" text when it is constructed. equals and hashCode
 * compare category and instance name, so links can serve as map keys.
 */
package com.fenvetra.ee.metrics;

import com.fenvetra.ee.util.spi.IStringTokenizer;
import com.fenvetra.ee.util.string.StringOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** 
 * Represents a category link in a dynamic path representation. Consists
 * of a category and an optional instance name that represents instance but
 * can be any arbitrary value. 
 *
 */
public class CategoryLink {
    private final String category;
    /**
     * Null for links built without an instance.
     */
    private String instanceName;
    /**
     * Computed once in each constructor after category and instanceName are set; building it
     * before those assignments would drop the instance part.
     */
    private final String stringRepresentation;
    
    public CategoryLink(String category)
    {
        this.category = category;
        this.stringRepresentation = this.buildStringRepresentation();
    }
    
    public CategoryLink(String category, String instanceName)
    {
        this.category = category;
        this.instanceName = instanceName;        
        this.stringRepresentation = this.buildStringRepresentation();
    }
    
    public String getCategory(){
        return category;
    }
    
    public String getInstanceName(){
        return instanceName;
    }
    
    /**
     * Splits a "|"-separated path into links; a "category:instance" token
     * yields a link with an instance name.
     */
    public static List<CategoryLink> parseLinks(String linkString)
    {
        List<CategoryLink> links = new ArrayList<CategoryLink>();
        
        IStringTokenizer linkTokenizer = StringOperations.createStringTokenizer(linkString, "|");
        String link = null;
        String cat = null;
        
        CategoryLink mLink = null;
        while (linkTokenizer.hasMoreTokens()){
            link = linkTokenizer.nextToken();
            // indexOf > 0 means a colon at position 0 is not a separator, so ":x" becomes the
            // plain category ":x". Only the first colon splits, so "a:b:c" gives category "a" and
            // instance "b:c", and "a:" gives an empty instance.
            if(link.indexOf(":") > 0){
                cat = link.substring(0, link.indexOf(":"));
                String instanceName = link.substring(link.indexOf(":") + 1, link.length());
                mLink = new CategoryLink(cat, instanceName);
            }else{
                mLink = new CategoryLink(link);
            }
            links.add(mLink);
        }
        
        return links;
    }
    
    public String getStringRepresentation()
    {
        return this.stringRepresentation;
    }
    
    /**
     * Category "ThreadPools" with instance "MyThreadPool" gives "ThreadPools:MyThreadPool", which
     * parseLinks reads back into an equal link; getStringRepresentation returns the cached copy
     * instead of rebuilding.
     */
    public String buildStringRepresentation()
    {
        StringBuilder sb = new StringBuilder(10);
        
        sb.append(this.category);
        if(this.instanceName != null)
            sb.append(":" ).append(this.instanceName);
        
        return sb.toString();
    }
    
    @Override
    public boolean equals(Object o)
    {
        // instanceof also rejects null, and a subclass instance with the same fields compares
        // equal.
        if(!(o instanceof CategoryLink))
            return false;
        
        CategoryLink other = (CategoryLink) o;
        return this.category.equals(other.category)
                && Objects.equals(this.instanceName, other.instanceName);
    }
    
    @Override
    public int hashCode()
    {
        // Matches equals by hashing the same two fields, with a null instance name allowed.
        return Objects.hash(this.category, this.instanceName);
    }
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append (" Category [").append(this.category).append("]");
        if(this.instanceName != null)
            sb.append(" + Instance Name [").append(this.instanceName)
                .append("] ");
        
        return sb.toString();
    }
    
    /**
     * Prints the links parsed from a sample five-segment path, two of which carry instance names.
     */
    public static void main(String[] args)
    {
        System.out.println(" ->" + CategoryLink.parseLinks("JavaAppMonitor|MyAgent|ThreadPools:MyThreadPool|Requestprocessor|servlet:myservlet"));
    }
}

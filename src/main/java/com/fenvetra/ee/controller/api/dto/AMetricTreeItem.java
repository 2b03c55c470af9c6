package com.fenvetra.ee.controller.api.dto;

public abstract class AMetricTreeItem
{
    private String name;
    
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    
    /** A 'shallow' copy copies the members of this object to the new item.  This allows subclasses
     * to share common properties.
     * @param copy the item that receives the copied members
     */
    protected void shallowCopy(AMetricTreeItem copy) 
    {
        copy.setName(this.getName());
    }
    
    public abstract AMetricTreeItem shallowCopy();
    
    /**
     * A null path gives an empty array. Every element must be non-null.
     */
    public static String[] toStringMetricPath(AMetricTreeItem[] metricPath)
    {
        if (metricPath == null)
            return new String[0];
        String[] stringPath = new String[metricPath.length];
        for (int i=0; i<metricPath.length; i++)
            stringPath[i] = metricPath[i].getName();
        return stringPath;
    }
    
    /**
     * Starts at 17 and multiplies by 37 for each non-null argument, wrapping on int overflow.
     * Example: (1, 2) gives 17*37+1=630, then 630*37+2=23312. Null arguments are skipped, so
     * (null, x) hashes the same as (x).
     */
    public static int calculateHashCode(Object... hashCodeArgs)
    {
      int result = 17;
      for (Object hashCodeArg : hashCodeArgs) {
        if (hashCodeArg != null) {
          result = 37 * result + hashCodeArg.hashCode();
        }
      }
      return result;
    }
    
    public String toString()
    {
        return "Name:" + name;
    }
}

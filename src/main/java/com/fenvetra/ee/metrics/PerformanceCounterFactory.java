package com.fenvetra.ee.metrics;

import com.fenvetra.ee.util.exceptionop.ExceptionOperations;
import com.fenvetra.ee.util.spi.IStringTokenizer;
import com.fenvetra.ee.util.string.StringOperations;

class PerformanceCounterFactory
{
    private PerformanceCounterFactory()
    {
        
    }

    /**
     * Example string representation ...
     * 
     * Simple Example
     * 
     * webapps-business-1|application-1|java.lang.Object|requestType-1|dummy1|PerformanceCounter Category1:Instance1|Type1 Open Count|
     * 
     * Complex but Possible
     * 
     * webapps-business-1|application-1|java.lang.Object|requestType-1|dummy1|java.lang.Object|dummy2|PerformanceCounter Category2:Instance2|Type2 Count|
     */
    static PerformanceCounter createPerformanceCounter(String metricString)
    {
        // Splits the metric string into tokens on '|'. The first token names the monitor and
        // becomes the root of a CategoryNav, each middle token becomes a link, and the last two
        // tokens give the category, with an optional instance after ':', and the counter name.
        IStringTokenizer metricStrTokenizer = StringOperations.createStringTokenizer(metricString, PerformanceCounter.METRIC_PATH_SEPARATOR);
        
        // The count is taken before any token is consumed, because the loop bound needs it: the
        // final two tokens are held back for the category and the counter.
        int tokens = metricStrTokenizer.countTokens();
        
        String monitorName = metricStrTokenizer.nextToken();
        
        CategoryNav categoryNav = new CategoryNav(monitorName);
        // Starts at 1 because the monitor token has already been read, so the loop runs tokens - 3
        // times. For "M|A|B:i|Cat|Cnt" there are 5 tokens: it reads A (counter 2), then B:i
        // (counter 3), then stops at 3 < 3, which leaves Cat and Cnt.
        int counter = 1;
        while(counter <  tokens - 2)
        {
            String link = null;
            
            try
            {
                link = metricStrTokenizer.nextToken();
            }
            catch(Exception e)
            {
                ExceptionOperations.printStackTrace(e);
                
                // If a middle token cannot be read, the whole input is used as nav, category and
                // counter name. This matches the fallback that PerformanceCounter.parse uses for
                // strings without a separator.
                return new PerformanceCounter(new CategoryNav(metricString), metricString, metricString);
            }
            
            counter++;
            
            CategoryLink mLink;
            
            // A ':' at index 0 does not count as a separator (> 0), so that token stays a plain
            // link. Only the first ':' splits, so "a:b:c" gives category "a" and instance "b:c".
            if(link.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR) > 0)
            {
                String cat = link.substring(0, link.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR));
                String instanceName = link.substring(link.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR) + 1, link.length());
            
                mLink = new CategoryLink(cat, instanceName);                
            }
            else
            {
                mLink = new CategoryLink(link);
            }
            
            categoryNav.addMetricLink(mLink);
        }
        
        String category_Instance = metricStrTokenizer.nextToken();
        
        PerformanceCounter performanceCounter;
        
        // The category token follows the same ':' rule. With an instance the four-argument
        // constructor is used; otherwise the three-argument one leaves the instance null.
        if(category_Instance.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR) > 0)
        {
            String category = category_Instance.substring(0, category_Instance.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR));
            String instanceName = category_Instance.substring(category_Instance.indexOf(PerformanceCounter.CATEGORY_INSTANCE_SEPARATOR) + 1, category_Instance.length());
            String counterName = metricStrTokenizer.nextToken();
        
            performanceCounter = new PerformanceCounter(categoryNav, category, instanceName, counterName);  
       }
       else
       {
           String counterName = metricStrTokenizer.nextToken();
           
           performanceCounter = new PerformanceCounter(categoryNav, category_Instance, counterName);
       }
        
        return performanceCounter;        
    }
}

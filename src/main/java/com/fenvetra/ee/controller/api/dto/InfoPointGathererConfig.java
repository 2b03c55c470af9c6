/*
 * Application-scoped info point configuration that holds a POJO method definition and an array of
 * info point metric definitions, annotated with GenProto and FieldPosition. deepCopy builds an
 * independent copy for the same application, and the protected overload can place the copy under a
 * different application id.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.List;

@GenProto
public class InfoPointGathererConfig extends AAppConfigObject implements SingularitySerializable {
    
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

  
    @FieldPosition(2)
    private POJOMethodDefinition methodDefinition;             
    
    @FieldPosition(3)
    private InfoPointMetricDefinition[] metricDefinitions;
    
    
    /**
     * Passes the current application id so that the copy belongs to the same application.
     */
    public InfoPointGathererConfig deepCopy()
    {
        InfoPointGathererConfig copy = new InfoPointGathererConfig();
        deepCopy( copy, getApplicationId() ); //retain appId same
        return copy;
    }
    
    /**
     * Only the name, application id, method definition and metric definitions are carried over to
     * the copy; every other inherited field keeps the new object's defaults.
     */
    protected void deepCopy( InfoPointGathererConfig copy, long applicationId )
    {
        copy.setName( getName() );
        copy.setApplicationId( applicationId );
        POJOMethodDefinition methodDefinition = getMethodDefinition();
        // A null method definition or a null metric array is skipped, which leaves that field null
        // on a freshly built copy.
        if( methodDefinition != null )
        {
        	copy.setMethodDefinition( methodDefinition.copy() );
        }
        //copy list
        InfoPointMetricDefinition[] metricDefinitions = getMetricDefinitions();
        if ( metricDefinitions != null )
        {
        	List<InfoPointMetricDefinition> copyMetricDefinitions = new ArrayList<InfoPointMetricDefinition>(); 
            // Each definition goes through its own deepCopy and the results go into a new array,
            // so the copy never shares this instance's array.
            for( InfoPointMetricDefinition metricDefinition : metricDefinitions )
            {
               copyMetricDefinitions.add(  metricDefinition.deepCopy() );
            }
            copy.setMetricDefinitions( CollectionHelper.collectionToArray( copyMetricDefinitions, new InfoPointMetricDefinition[ copyMetricDefinitions.size() ]  ) );
        }        
    }   

    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public void setMethodDefinition( POJOMethodDefinition methodDefinition ) {
        this.methodDefinition = methodDefinition;
    }

    public InfoPointMetricDefinition[] getMetricDefinitions() {
        return metricDefinitions;
    }

    public void setMetricDefinitions(InfoPointMetricDefinition... metricDefinitions) {
        this.metricDefinitions = metricDefinitions;
    }
}

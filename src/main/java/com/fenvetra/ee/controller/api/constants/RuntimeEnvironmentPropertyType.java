package com.fenvetra.ee.controller.api.constants;

/**
 * This enumeration contains the available runtime properties which can be retrieved and restored for an agent
 */
public enum RuntimeEnvironmentPropertyType {

     /**
      * Each property is bound to one encoding: runtime and version as single strings, startup
      * options as a string array, the rest as name-value pairs.
      */
     AGENT_RUNTIME(EncodingType.STRING_VALUE),
     VM_STARTUP_OPTIONS(EncodingType.STRING_ARRAY),
     VM_SYSTEM_PROPERTIES(EncodingType.NAME_VALUE_PAIR),
     AGENT_VERSION(EncodingType.STRING_VALUE),
     ENVIRONMENT_VARIABLES(EncodingType.NAME_VALUE_PAIR);


     private final EncodingType encodingType;

     RuntimeEnvironmentPropertyType(EncodingType encodingType) {
         this.encodingType = encodingType;
     }

     public EncodingType getEncodingType(){
         return encodingType;
     }
}

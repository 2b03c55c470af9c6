/*
 * Builds and parses the bracketed strings that stand for components whose host is unresolved:
 * "{[ip][port]}" from host details, and "{[UNRESOLVED][id]}" for backend calls. Backend-call
 * strings are cached per id in a shared static concurrent map, so an id that repeats gets the
 * stored string back. parseHost and parsePort split on '[' and trim the closing brackets, logging
 * and returning null when the input does not fit. parseBackendCallID strips the fixed prefix and
 * suffix. main prints one round trip.
 */
package com.fenvetra.ee.metrics;

import com.fenvetra.ee.util.javaspecific.collections.ADConcurrentHashMap;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.spi.IStringTokenizer;
import com.fenvetra.ee.util.string.StringOperations;

public class UnresolvedComponentUtil {

     // {[IP][PORT]} e.g.: {[192.168.1.5][NumericPort]}
    public static final String COMPONENT_OPEN = "{";
    public static final String COMPONENT_CLOSE = "}";

    public static final String IP_PORT_OPEN = "[";
    public static final String IP_PORT_CLOSE = "]";
    
    public static final String UNKNOWN_IP = "Unresolved IP";
    public static final String UNKNOWN_PORT = "Unresolved Port";

    // {[UNRESOLVED][BACKENDCALLID]}

    
    public static final String BACKEND_CALL_PREFIX = COMPONENT_OPEN + IP_PORT_OPEN + "UNRESOLVED" + IP_PORT_CLOSE + IP_PORT_OPEN;
    /**
     * parseBackendCallID finds the end of the id by the last occurrence of this "]}" suffix.
     */
    public static final String BACKEND_CALL_SUFFIX = IP_PORT_CLOSE + COMPONENT_CLOSE;
    /**
     * Only a starting capacity for the builder in generateBackendCallInfo; a longer id still fits
     * because StringBuilder grows as needed.
     */
    public static int backendCallInfoBuilderLength = BACKEND_CALL_PREFIX.length() + 4 + BACKEND_CALL_SUFFIX.length();
    
    
    /**
     * Maps each backend call id to its built string. Entries are never removed here, so the map
     * grows with the number of distinct ids.
     */
    public static ADConcurrentHashMap<String, String> backendCallIdMap = new ADConcurrentHashMap<String, String>();
    
    /**
     * Method is used to convert the ip / port information for scenario where 
     * the end component is error.
     * @param ip ip to ve resolved to be used as id
     * @param port port to be used as secondary if id
     */
    public static String convertHostInformation(String ip, String port){
	    StringBuilder builder = new StringBuilder(50);
	    builder.append(UnresolvedComponentUtil.COMPONENT_OPEN);
	    builder.append(UnresolvedComponentUtil.IP_PORT_OPEN).append(ip).append(UnresolvedComponentUtil.IP_PORT_CLOSE);
	    builder.append(UnresolvedComponentUtil.IP_PORT_OPEN).append(port).append(UnresolvedComponentUtil.IP_PORT_CLOSE);
	    builder.append(UnresolvedComponentUtil.COMPONENT_CLOSE);
	    return builder.toString();
    }
    
    public static String generateUnknownHostInfo(){
    	return convertHostInformation(UnresolvedComponentUtil.UNKNOWN_IP, UnresolvedComponentUtil.UNKNOWN_PORT);
    }
    
    public static String generateBackendCallInfo(String backendCallID)
    {
    	// The check and the later put are separate steps, so two threads given the same new id may
    	// both build the string; both results have the same content.
    	String backendCallInfo = backendCallIdMap.get(backendCallID);
    	if(backendCallInfo == null)
    	{
    		StringBuilder sb = new StringBuilder(backendCallInfoBuilderLength);
    		// For example, id "7" gives "{[UNRESOLVED][7]}".
    		sb.append(BACKEND_CALL_PREFIX).append(backendCallID).append(BACKEND_CALL_SUFFIX);
    		backendCallInfo = sb.toString();

    		backendCallIdMap.put(backendCallID, backendCallInfo);
    	}
    	
    	return backendCallInfo;
    }
    
    public static String parseBackendCallID(String toComponentLink)
    {
    	// Takes the text from the end of the fixed prefix up to the last "]}". For example,
    	// "{[UNRESOLVED][2]}" gives "2". Input that has no "]}" makes lastIndexOf return -1, and
    	// substring then throws.
    	return toComponentLink.substring(BACKEND_CALL_PREFIX.length(), toComponentLink.lastIndexOf(BACKEND_CALL_SUFFIX));
    }
    
    public static String parseHost(String unresolvedComponentString, ILogger logger){
        try{
        	// A '[' must occur after position 0; in built strings it follows '{'. Otherwise null
        	// is returned without tokenizing. Null input throws inside the try and is logged
        	// below.
        	if(unresolvedComponentString.indexOf(IP_PORT_OPEN) <= 0){
        		return null;
        	}
            IStringTokenizer tokenizer = StringOperations.createStringTokenizer(unresolvedComponentString, IP_PORT_OPEN);
            tokenizer.nextToken(); // this would give us the {
            
            String hostToken = tokenizer.nextToken(); // this would give the ip + "]"
            return hostToken.substring(0, hostToken.length() - 1); // to remove the trailing ']'
        }catch(Exception e){
            // Any failure, such as too few tokens, is logged together with the input and falls
            // through to return null.
            logger.warn("Invalid Unresolved Component Format " + unresolvedComponentString, e);
        }
        return null;
    }

    public static String parsePort(String unresolvedComponentString, ILogger logger){
        try{
        	if(unresolvedComponentString.indexOf(IP_PORT_OPEN) <= 0){
        		return null;
        	}
            IStringTokenizer tokenizer = StringOperations.createStringTokenizer(unresolvedComponentString, IP_PORT_OPEN);
            tokenizer.nextToken(); // this would give us the {
            tokenizer.nextToken(); // this would give the ip with ']' at the end
            
            String portToken = tokenizer.nextToken(); // this would give the port with "]}" at the end
            // Cutting at the last ']' turns "80]}" into "80".
            return portToken.substring(0, portToken.lastIndexOf(IP_PORT_CLOSE)); // to remove the trailing "]}"
        }catch(Exception e){
            logger.warn("Invalid Unresolved Component Format " + unresolvedComponentString, e);
        }
        return null;
    }
    
    public static void main(String[] args) throws Exception {
        // The null logger passed below is used only if parsing fails, and this well-formed input
        // parses.
        String unresolvedString = convertHostInformation("203.0.113.45", "700600");
        System.out.println("Unresolved String " + unresolvedString);
        System.out.println("" + parseHost(unresolvedString, null));
        System.out.println("" + parsePort(unresolvedString, null));
        System.out.println("---" + parseBackendCallID("{[UNRESOLVED][2]}"));
    }
}

/*
 * Carries business-transaction and backend registration data between an app agent and the
 * controller as XML arguments of a controller request. Setters build DOM elements with an
 * XMLWriter and store them with addXMLArgument under one of two keys,
 * transaction-registration-service or backend-registration-service. Getters fetch the same key
 * with getXMLValueForArgument, pick the named child list and rebuild the DTOs, so each getter
 * reads only what its paired setter writes. Names and backend property values are XML-escaped on
 * write and unescaped on read, and enum types travel as their name(). Self-resolved backend ids
 * travel as one comma-separated plain argument.
 */
package com.fenvetra.ee.rest.controller.request;

import com.appdynamics.javax.xml.parsers.ParserConfigurationException;
import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.xml.sax.SAXException;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.rest.RequestReadException;
import com.fenvetra.ee.rest.ResponseReadException;
import com.fenvetra.ee.rest.controller.request.spi.IAppAgentRequest;
import com.fenvetra.ee.transactiondefinition.config.BTRuleConverter;
import com.fenvetra.ee.transactiondefinition.config.xml.TagNames;
import com.fenvetra.ee.util.logging.ILogger;
import com.fenvetra.ee.util.string.ArrayEncoder;
import com.fenvetra.ee.util.xml.EscapeUtility;
import com.fenvetra.ee.util.xml.XMLParseUtility;
import com.fenvetra.ee.util.xml.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * BT Registration Request.
 */
public class BTRegistrationRequest extends AControllerRequest implements TagNames, IAppAgentRequest {

    /**
     * Argument key under which both transaction setters store their element and from which both
     * transaction getters read it back.
     */
    public static final String TRANSACTION_REGISTRATION_SERVICE = "transaction-registration-service";

    /**
     * Argument key shared by the unregistered-backend and registered-backend setters and getters.
     */
    public static final String BACKEND_REGISTRATION_SERVICE = "backend-registration-service";

    /**
     * Child element name the unregistered-transaction getter looks for under the transaction
     * argument.
     */
    public static final String UNREGISTERED_TRANSACTIONS = "unregistered-transactions";

    /**
     * Child element name the registered-transaction getter looks for under the transaction
     * argument.
     */
    public static final String REGISTERED_TRANSACTIONS = "registered-transactions";

    /**
     * Attribute that carries a TransactionEntryPointType name(), so valueOf can restore it on
     * read.
     */
    public static final String ENTRY_POINT_TYPE = "entry-point-type";

    /**
     * Value written to the type attribute when a transaction's match criteria has no match rule;
     * any other case writes custom.
     */
    public static final String DISCOVERED = "discovered";

    /**
     * Attribute holding a decimal id, used on registered transactions and on registered backends.
     */
    public static final String ID = "id";
    
    /**
     * Plain argument holding the node id as a string, parsed as a long on read.
     */
    private static final String COMPONENT_NODE_ID = "component-node-id";

    /**
     * Path segment that the host and port constructor appends to the base url after a slash.
     */
    public static String BT_REGISTRATION_SUFFIX = "btregistration";


    /**
     * Attribute holding the transaction's component id as a decimal string.
     */
    private static final String COMPONENT_ID = "component-id";

    public static final String UNREGISTERED_BACKENDS = "unregistered-backends";
    public static final String UNREGISTERED_BACKEND = "unregistered-backend";

    public static final String REGISTERED_BACKENDS = "registered-backends";

    public static final String REGISTERED_BACKEND = "registered-backend";

    /**
     * Attribute whose meaning depends on its element: discovered or custom on a transaction, the
     * naming-scheme type on a naming-scheme, and an exit-point enum name on a backend.
     */
    public static final String TYPE = "type";

    /**
     * Child element of a backend that lists its identifying properties as property children with
     * name and value attributes.
     */
    public static final String BACKEND_IDENTIFYING_PROPERTIES = "backend-identifying-properties";

    public static final String DISPLAY_NAME = "display-name";
    /**
     * Optional child element of an unregistered backend whose property children become the call's
     * meta info on read.
     */
    public static final String BACKEND_OPTIONAL_PROPERTIES = "backend-optional-properties";
    /**
     * Plain argument holding backend ids joined with commas.
     */
    public static final String SELF_RESOLVED_BACKEND_IDS = "self-resolved-backend-ids";

    /**
     * Builds a request from a response body by parsing it as XML and loading its arguments. Each
     * of the three parse failures is logged with its own message and rethrown wrapped in
     * ResponseReadException.
     */
    public BTRegistrationRequest(String responseBody, ILogger logger) throws ResponseReadException {
        super(logger);
        Document xmlDoc;
        try {
            xmlDoc = XMLParseUtility.getXmlDocumentFromString(responseBody);
            addArgumentsFromXMLPayload(xmlDoc);
        } catch (SAXException e) {
            logger.warn("Error parsing XML reading REST response ", e);
            throw new ResponseReadException(e);
        } catch (IOException e) {
            logger.warn("Error reading REST response ", e);
            throw new ResponseReadException(e);
        } catch (ParserConfigurationException e) {
            logger.warn("Error reading REST response, Parser configuration error ", e);
            throw new ResponseReadException(e);
        }
        // Runs only after parsing succeeded, because every catch branch above throws.
        createSimpleArguments();

    }

    
    public BTRegistrationRequest(ILogger logger) {
        super(logger);
        
    }


    /**
     * Builds an outgoing request for the given controller; the inherited url gets the registration
     * suffix appended.
     */
    public BTRegistrationRequest(ILogger logger, String controllerHost, int port, String machineId) {
        super(controllerHost, port, machineId, logger);
        url += ("/" + BT_REGISTRATION_SUFFIX);


    }

    /**
     * Builds the request from an incoming servlet request; the superclass reads it and may throw
     * RequestReadException.
     */
    public BTRegistrationRequest(HttpServletRequest servletRequest, ILogger logger) throws RequestReadException {
        super(servletRequest, logger);

    }

    public long getComponentNodeId(){
    	// A missing or non-numeric argument makes Long.parseLong throw NumberFormatException.
    	return Long.parseLong(this.getValueForArgument(COMPONENT_NODE_ID));
    }
    
    public void setComponentNodeId(String nodeId){
    	// Stores the value unchecked, so a non-numeric id fails only later in getComponentNodeId.
    	this.addArgumentWithNoAttributes(COMPONENT_NODE_ID, nodeId);
    }
    

    /**
     * Writes each business transaction as a transaction element under unregistered-transactions.
     * Each element carries the entry-point type, component id, escaped name and type, plus a
     * naming-scheme child when one is configured. getTransactionsToRegister reverses this.
     */
    public void setTransactionsToRegister(Collection<BusinessTransaction> businessTransactions)
            throws ParserConfigurationException {
        if (logger.isDebugEnabled()) {
            logger.debug("Setting BTs to register : " + businessTransactions);
        }
        XMLWriter writer = new XMLWriter();

        Element transactionsElement = writer.createElement(UNREGISTERED_TRANSACTIONS);
        for (BusinessTransaction businessTransaction : businessTransactions) {
            Element transactionElement = writer.createElement("transaction");
            transactionElement.setAttribute(ENTRY_POINT_TYPE, businessTransaction.getEntryPointType().name());
            
            // Concatenating with an empty string turns the long into its decimal text, for example
            // 42 becomes "42".
            transactionElement.setAttribute(COMPONENT_ID, businessTransaction.getComponentId() + "");
            transactionElement.setAttribute("name",
                                            EscapeUtility.XML.escape(businessTransaction.getInternalName()));
            
            MatchCriteria matchCriteria = businessTransaction.getMatchCriteria();
            
            // Only the presence of a match rule is recorded; the rule itself is not written. The
            // reader rebuilds a custom rule from the name alone.
            if(matchCriteria.getMatchRule() ==null){
                transactionElement.setAttribute(TYPE, DISCOVERED);
            }else{
                transactionElement.setAttribute(TYPE, "custom");
            }
            DiscoveryNamingConfig namingConfig = matchCriteria.getNamingConfig();
            // The naming-scheme child is written only when a naming config exists. On read, its
            // absence gives a null naming config, so null survives the round trip.
            if(namingConfig!=null){
                Element namingSchemeElement = writer.createElement("naming-scheme");
                namingSchemeElement.setAttribute(TYPE, namingConfig.getNamingSchemeType());

                NameValuePair[] namingProperties = namingConfig.getProperties();
                if(namingProperties!=null){
                    for(NameValuePair nameValuePair: namingProperties){
                        Map<String, String> attribs = new HashMap<String, String>();
                        attribs.put("name", nameValuePair.getName());
                        attribs.put("value", nameValuePair.getValue());
                        // Each naming property becomes one property child with name and value
                        // attributes, in array order. A null properties array adds no children.
                        writer.addTextNode(namingSchemeElement, "property", attribs);
                    }
                }
                transactionElement.appendChild(namingSchemeElement);
            }
            
           
            transactionsElement.appendChild(transactionElement);
        }

        addXMLArgument(TRANSACTION_REGISTRATION_SERVICE, transactionsElement);
    }
    
    
    
    /**
     * Writes registered transactions with their id but without a type or naming scheme, under
     * registered-transactions. getRegisteredTransactions reads them back.
     */
    public void setRegisteredTransactions(Collection<? extends BusinessTransaction> bts) throws ParserConfigurationException {

        XMLWriter writer = new XMLWriter();

        Element transactionsElement = writer.createElement(REGISTERED_TRANSACTIONS);
        for (BusinessTransaction bt : bts) {
            Element transactionElement = writer.createElement("transaction");
            transactionElement.setAttribute("name",
                                            EscapeUtility.XML.escape(bt.getInternalName()));
            transactionElement.setAttribute(ID, String.valueOf(bt.getId()));
            transactionElement.setAttribute(ENTRY_POINT_TYPE, bt.getEntryPointType().name());
            transactionElement.setAttribute(COMPONENT_ID, String.valueOf(bt.getComponentId()));
            transactionsElement.appendChild(transactionElement);

        }

        addXMLArgument(TRANSACTION_REGISTRATION_SERVICE, transactionsElement);

    }

    public Collection<BusinessTransaction> getRegisteredTransactions() {

        Collection<BusinessTransaction> bts = new LinkedList<BusinessTransaction>();
        Element btEles = getXMLValueForArgument(TRANSACTION_REGISTRATION_SERVICE);
        // With no transaction argument the result is an empty list.
        if (btEles != null) {

            Element transactionsElement = XMLParseUtility.getFirstDirectChildUnderWithName(btEles, REGISTERED_TRANSACTIONS);
            for (Element transactionElement : XMLParseUtility.getListOfDirectSiblingsUnderWithName(transactionsElement,
                    "transaction")) {
                BusinessTransaction bt = new BusinessTransaction();
                bt.setInternalName(EscapeUtility.XML.unescape(XMLParseUtility.getAttributeMapForElement(transactionElement).get("name")));
                // valueOf throws IllegalArgumentException if the stored name matches no
                // entry-point type.
                bt.setEntryPointType(TransactionEntryPointType.valueOf(XMLParseUtility.getAttributeMapForElement(transactionElement).get(ENTRY_POINT_TYPE)));
                // Long.parseLong throws NumberFormatException for a missing or non-numeric id or
                // component id.
                bt.setId(Long.parseLong(XMLParseUtility.getAttributeMapForElement(transactionElement).get(ID)));
                bt.setComponentId(Long.parseLong(XMLParseUtility.getAttributeMapForElement(transactionElement).get(COMPONENT_ID)));
                bts.add(bt);
            }
        }

        return bts;

    }


    public Collection<BusinessTransaction> getTransactionsToRegister() {
        List<BusinessTransaction> bts = new ArrayList<BusinessTransaction>();


        // With no transaction argument the result is an empty list, not null.
        if (getXMLValueForArgument(TRANSACTION_REGISTRATION_SERVICE) == null) {
            return bts;
        }

        // Reads every transaction child of the unregistered-transactions element inside the
        // transaction argument.
        List<Element> btEles = XMLParseUtility.getListOfDirectSiblingsUnderWithName(XMLParseUtility.getFirstDirectChildUnderWithName(getXMLValueForArgument(TRANSACTION_REGISTRATION_SERVICE), UNREGISTERED_TRANSACTIONS), "transaction");
        for (Element btEle : btEles) {
            BusinessTransaction bt = new BusinessTransaction();
            Map<String, String> attrMapForEle = XMLParseUtility.getAttributeMapForElement(btEle);
            TransactionEntryPointType entryPointType = TransactionEntryPointType.valueOf(attrMapForEle.get(ENTRY_POINT_TYPE));
            bt.setEntryPointType(entryPointType);
            bt.setInternalName(EscapeUtility.XML.unescape(attrMapForEle.get("name")));
            bt.setComponentId(Long.parseLong(attrMapForEle.get(COMPONENT_ID)));
            
            MatchCriteria matchCriteria = new MatchCriteria();
            // Only the exact value custom yields a CustomMatchPointDefinition. discovered, or any
            // other value, leaves the match rule null, as it was on write.
            if(attrMapForEle.get(TYPE).equals("custom")){
                CustomMatchPointDefinition matchPointDef = new CustomMatchPointDefinition();
                matchPointDef.setBusinessTransactionName(attrMapForEle.get("name"));
                matchCriteria.setMatchRule(matchPointDef);
                
            }
            	// getNamingConfig returns null when the transaction has no naming-scheme child.
            	matchCriteria.setNamingConfig(getNamingConfig(XMLParseUtility.getFirstDirectChildUnderWithName(btEle, "naming-scheme"), entryPointType));
            bt.setMatchCriteria(matchCriteria);
            
            bts.add(bt);
        }

        return bts;

    }

    
    /**
     * Rebuilds a DiscoveryNamingConfig from a naming-scheme element, or returns null when the
     * element is null.
     */
    private DiscoveryNamingConfig getNamingConfig(Element namingSchemeEle, TransactionEntryPointType entryPointType){
        if(namingSchemeEle==null){
            return null;
        }
        DiscoveryNamingConfig discoveryConfig = new DiscoveryNamingConfig();
        
        // The stored type text is mapped through BTRuleConverter, which also uses the entry-point
        // type, to get the enum name the config holds.
        discoveryConfig.setNamingSchemeType(BTRuleConverter.getEnumNameFromXMLFriendlyName(entryPointType, XMLParseUtility.getAttributeMapForElement(namingSchemeEle).get(TYPE)));
        List<Element> propertyEles = XMLParseUtility.getListOfDirectSiblingsForNode(namingSchemeEle);
        // The array is sized to the child list, so it has no empty slots. A scheme with no
        // children gives an empty array rather than null.
        NameValuePair[] nameValuePairs=new NameValuePair[propertyEles.size()];
        int i=0;
        for(Element propertyEle: propertyEles){
            nameValuePairs[i++]= new NameValuePair(XMLParseUtility.getAttributeMapForElement(propertyEle).get("name"), XMLParseUtility.getAttributeMapForElement(propertyEle).get("value"));
        }
        discoveryConfig.setProperties(nameValuePairs);
        return discoveryConfig;
    }
    
    /**
     * Writes each unresolved backend call as an unregistered-backend element under
     * unregistered-backends. Each element carries the exit-point type name, the display name and
     * an identifying-properties child built from the call's resolution info.
     */
    public void setUnresolvedCallInfoToRegister(Collection<UnresolvedBackendCallInfo> unresolvedCallList) throws ParserConfigurationException {
        XMLWriter writer = new XMLWriter();
        Element unregisteredBackendsElement = writer.createElement(UNREGISTERED_BACKENDS);
 
        for (UnresolvedBackendCallInfo callInfo : unresolvedCallList) {
            Element unregisteredBackendElement = writer.createElement(UNREGISTERED_BACKEND);
            unregisteredBackendElement.setAttribute(TYPE, callInfo.getResolutionInfo().getExitPointType().name());
            unregisteredBackendElement.setAttribute(DISPLAY_NAME, callInfo.getDisplayName());
            unregisteredBackendElement.appendChild(getBackendIdentifyingPropertiesElement(writer, callInfo.getResolutionInfo().getProperties()));
            
            unregisteredBackendsElement.appendChild(unregisteredBackendElement);
        }
        
        // Only identifying properties are written here, so the reader finds no optional-properties
        // child and the meta info comes back empty.
        addXMLArgument(BACKEND_REGISTRATION_SERVICE, unregisteredBackendsElement);
        
    }

    /**
     * Builds a backend-identifying-properties element with one property child per pair, in array
     * order. A null array throws NullPointerException in the loop; an empty array yields an
     * element with no children.
     */
    private Element getBackendIdentifyingPropertiesElement(XMLWriter writer, NameValuePair[] identifyingProperties){
        Element identifyingPropertiesElement = writer.createElement(BACKEND_IDENTIFYING_PROPERTIES);
        for(NameValuePair nameValuePair: identifyingProperties){
            Map<String, String> attribs = new HashMap<String, String>();
            attribs.put("name", nameValuePair.getName());
            // Values are escaped here and unescaped in readIdentifyingProperties; names are
            // written as they are.
            attribs.put("value", EscapeUtility.XML.escape(nameValuePair.getValue()));
            writer.addTextNode(identifyingPropertiesElement, "property", attribs);
        }
        return identifyingPropertiesElement;
        
    }
    
    /**
     * Builds a backend-optional-properties element from the call's resolution-info properties,
     * escaping each value as the identifying-properties helper does.
     */
    private Element getBackendOptionalPropertiesElement(XMLWriter writer,UnresolvedBackendCallInfo callInfo){
        Element optionalPropertiesElement = writer.createElement(BACKEND_OPTIONAL_PROPERTIES);
        
        for(NameValuePair nameValuePair: callInfo.getResolutionInfo().getProperties()){
            Map<String, String> attribs = new HashMap<String, String>();
            attribs.put("name", nameValuePair.getName());
            attribs.put("value", EscapeUtility.XML.escape(nameValuePair.getValue()));
            writer.addTextNode(optionalPropertiesElement, "property", attribs);
        }
        return optionalPropertiesElement;
        
    }

    /**
     * Rebuilds unresolved backend calls from the unregistered-backends child of the backend
     * argument. With no backend argument the result is an empty list.
     */
    public Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCallInfosToRegister() {
        List<UnresolvedBackendCallInfo> unresolvedBackEndCallInfoList = new ArrayList<UnresolvedBackendCallInfo>();
        Element backendRegServiceElement = getXMLValueForArgument(BACKEND_REGISTRATION_SERVICE);
        if (backendRegServiceElement == null) {
            return new ArrayList<UnresolvedBackendCallInfo>();
        }
        Element unregisteredBackendsElement = XMLParseUtility.getFirstDirectChildUnderWithName(backendRegServiceElement, UNREGISTERED_BACKENDS);
        List<Element> unregisteredBackendElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(unregisteredBackendsElement, UNREGISTERED_BACKEND);
        for(Element unregisteredBackendElement: unregisteredBackendElements){
            UnresolvedBackendCallInfo callInfo = new UnresolvedBackendCallInfo();

            // valueOf throws IllegalArgumentException if the type attribute names no exit-point
            // type.
            TransactionExitPointType exitType = TransactionExitPointType.valueOf(unregisteredBackendElement.getAttribute(TYPE));
            callInfo.setDisplayName(unregisteredBackendElement.getAttribute(DISPLAY_NAME));
            // The identifying properties pass through a map, so their order is not kept and a
            // repeated name keeps only its last value.
            callInfo.setResolutionInfo(new NodeResolutionInfo(exitType, NameValuePair.convertMap(readIdentifyingProperties(unregisteredBackendElement))));
            // Meta info comes from the optional-properties child, which gives an empty map when
            // absent.
            callInfo.setMetaInfo( NameValuePair.convertMap(readOptionalProperties(unregisteredBackendElement)));
            unresolvedBackEndCallInfoList.add(callInfo);
            
        }
        return unresolvedBackEndCallInfoList;
    }
    
    
    /**
     * Collects the property children under backend-identifying-properties into a map of name to
     * unescaped value. A later duplicate name overwrites an earlier one.
     */
    private Map<String, String> readIdentifyingProperties(Element backendElement){
        Map<String,String> identifyingProperties = new HashMap<String,String>();
        Element backendIdentifyingPropElement = XMLParseUtility.getFirstDirectChildUnderWithName(backendElement, BACKEND_IDENTIFYING_PROPERTIES);
        List<Element> propertyElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(backendIdentifyingPropElement, "property");
        for(Element propertyElement: propertyElements){
            identifyingProperties.put(propertyElement.getAttribute("name"), EscapeUtility.XML.unescape(propertyElement.getAttribute("value")));
            
        }
        return identifyingProperties;
    }
    
    private Map<String, String> readOptionalProperties(Element backendElement){
        Map<String,String> optionalProperties = new HashMap<String,String>();
        Element optionalPropElement = XMLParseUtility.getFirstDirectChildUnderWithName(backendElement, BACKEND_OPTIONAL_PROPERTIES);

        // A backend without an optional-properties child yields an empty map instead of failing.
        if(optionalPropElement== null){return optionalProperties;}
        List<Element> optionalPropertyElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(optionalPropElement, "property");
        for(Element propertyElement: optionalPropertyElements){
            optionalProperties.put(propertyElement.getAttribute("name"), EscapeUtility.XML.unescape(propertyElement.getAttribute("value")));
            
        }
        return optionalProperties;
    }


  
    /**
     * Writes each call id and its resolution info as a registered-backend element under
     * registered-backends. The element order follows the map's key-set iteration order.
     */
    public void setUnresolvedBackendCallsInfo(UnresolvedBackendCallsInfo unresolvedCallInfo) throws ParserConfigurationException {
    	XMLWriter writer = new XMLWriter();
        Element registeredBackendsElement = writer.createElement(REGISTERED_BACKENDS);
        for(Long callID: unresolvedCallInfo.getUnresolvedCallIdVsResolutionInfo().keySet()){
            NodeResolutionInfo nodeResolutionInfo = unresolvedCallInfo.getUnresolvedCallIdVsResolutionInfo().get(callID);
            
            Element registeredBackendElement = writer.createElement(REGISTERED_BACKEND);
            registeredBackendElement.setAttribute(TYPE, nodeResolutionInfo.getExitPointType().name());
            registeredBackendElement.setAttribute(ID, String.valueOf(callID));
            // Reuses the identifying-properties helper, so values are escaped the same way as for
            // unregistered backends.
            registeredBackendElement.appendChild(getBackendIdentifyingPropertiesElement(writer, nodeResolutionInfo.getProperties()));
            registeredBackendsElement.appendChild(registeredBackendElement);
        }
        addXMLArgument(BACKEND_REGISTRATION_SERVICE, registeredBackendsElement);
 
    }


    /**
     * Rebuilds a map from call id to resolution info from the registered-backends child of the
     * backend argument. Only the exit-point type and identifying properties are restored.
     */
    public UnresolvedBackendCallsInfo getRegisteredCallsInfo() {
        UnresolvedBackendCallsInfo unresolvedBackEndCallsInfo = new UnresolvedBackendCallsInfo();

        Map<Long, NodeResolutionInfo> unresolvedCallIdVsResolutionInfo = new HashMap<Long, NodeResolutionInfo>();

        Element backendRegServiceElement = getXMLValueForArgument(BACKEND_REGISTRATION_SERVICE);
        Element registeredBackendsElement = XMLParseUtility.getFirstDirectChildUnderWithName(backendRegServiceElement, REGISTERED_BACKENDS);

        List<Element> registeredBackendElements = XMLParseUtility.getListOfDirectSiblingsUnderWithName(registeredBackendsElement, REGISTERED_BACKEND);

        for (Element registeredBackendElement : registeredBackendElements) {
            NodeResolutionInfo nodeResolutionInfo = new NodeResolutionInfo();
            TransactionExitPointType exitType = TransactionExitPointType.valueOf(registeredBackendElement.getAttribute(TYPE));
            long id = Long.parseLong(registeredBackendElement.getAttribute(ID));
            nodeResolutionInfo.setExitPointType(exitType);
            nodeResolutionInfo.setProperties(NameValuePair.convertMap(readIdentifyingProperties(registeredBackendElement)));
            // If two elements carry the same id, the later one replaces the earlier in the map.
            unresolvedCallIdVsResolutionInfo.put(id, nodeResolutionInfo);
        }

        unresolvedBackEndCallsInfo.setUnresolvedCallIdVsResolutionInfo(unresolvedCallIdVsResolutionInfo);
        // The timestamp is not carried in the XML, so it is set to the fixed value -1.
        unresolvedBackEndCallsInfo.setTimestamp(-1L);

        return unresolvedBackEndCallsInfo;
    }


    public void setSelfResolvedBackendCalls(Set<Long> discoveredBackendIds) {
        // Joins the ids with commas into one plain argument, which getBackendCallIdsToResolve
        // splits again.
        addArgumentWithNoAttributes(SELF_RESOLVED_BACKEND_IDS, ArrayEncoder.longArrayToString(discoveredBackendIds, ','));
    }


    /**
     * Parses the comma-separated self-resolved id argument into a long array. For example "5,7"
     * gives {5, 7}, and a missing or empty argument gives an empty array.
     */
    public long[] getBackendCallIdsToResolve() {

        List<String> resolvedIdStrings = new ArrayList<String>();
        String discBackendIds = getValueForArgument(SELF_RESOLVED_BACKEND_IDS);
        if (discBackendIds == null || "".equals(discBackendIds)) {
            return new long[0];
        }
        // StringTokenizer skips empty tokens, so "4,,9" and ",4,9," both give the two ids 4 and 9.
        StringTokenizer tokenizer = new StringTokenizer(discBackendIds, ",");
        while (tokenizer.hasMoreTokens()) {
            String name = tokenizer.nextToken();
            resolvedIdStrings.add(name);
        }

        long[] resolvedIds = new long[resolvedIdStrings.size()];
        for (int i = 0; i < resolvedIdStrings.size(); i++) {

            // Tokens are not trimmed, so "4, 9" makes Long.parseLong throw NumberFormatException
            // on " 9".
            resolvedIds[i] = Long.parseLong(resolvedIdStrings.get(i));


        }

        return resolvedIds;
    }

}

/*
 * Builds a MethodInvocationDataGathererConfig from an element's type, param-index, operation and
 * operation-config attributes. The type chooses where the value is gathered from: the invoked
 * instance, the return value, or otherwise a parameter position. The operation chooses how the
 * gathered object is transformed: a getter chain or a field name. One ObjectDataTransformer is
 * attached first and then filled in by whichever branch runs.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.util.string.StringOperations;

public class ParserUtilHelper{
	
	/**
	 * NumberFormatException from the position parse is a subclass of IllegalArgumentException,
	 * matching the declared throws.
	 */
	public static MethodInvocationDataGathererConfig parseFromNode(Element node) throws IllegalArgumentException{
	
		String gathererType = node.getAttribute(TagNames.TYPE);
		String paramIndex = node.getAttribute(TagNames.PARAM_INDEX);
		String operation = node.getAttribute(TagNames.OPERATION);
		String	operationConfig = node.getAttribute(TagNames.OPERATION_CONFIG);
		MethodInvocationDataGathererConfig gathererConfig = new MethodInvocationDataGathererConfig();
		ObjectDataTransformer objectDataTransformer = new ObjectDataTransformer();
		
		// Attached before it is configured; the branches below change this same object, so the
		// config sees those changes.
		gathererConfig.setObjectDataTransformer(objectDataTransformer);
		
		// Only "instance" and "return-type" get their own branches; any other type value,
		// including "param", falls to the positional branch.
		if ( gathererType.equals(TagNames.INSTANCE_GATHERER_TYPE)){
			
			gathererConfig.setGathererType("INVOKED_OBJECT_GATHERER_TYPE");
			
			if (operation.equals(TagNames.GETTER_METHODS_CONFIG)){
				
				objectDataTransformer.setTransformerType("GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE");
		
				// indexOf must be above 0, so a dot at index 0 does not split. "getA.getB" becomes
				// the array {getA, getB} via the separator parser, while "getName" or ".getName"
				// is stored as one string.
				if (operationConfig.indexOf(".") > 0 ){
					
					String[] arr = StringOperations.parseSeparatedStringToArray(operationConfig, ".");
					objectDataTransformer.setObjectStateGetterMethodsArr(arr);
					
				}else{
					
					objectDataTransformer.setObjectStateGetterMethods(operationConfig);
				
				}	
			}else if (operation.equals(TagNames.FIELD_NAME_CONFIG)){
				
				// An operation that is neither getter-chain nor field-name leaves the transformer
				// type unset.
				objectDataTransformer.setTransformerType("FIELD_NAME_OBJECT_DATA_TRANSFORMER_TYPE");
				objectDataTransformer.setFieldName(operationConfig);
	
			}
	
		}else if (gathererType.equals(TagNames.RETURN_TYPE)){
			
			// Same transformer handling as the instance branch; only the gatherer type differs.
			gathererConfig.setGathererType("RETURN_VALUE_GATHERER_TYPE");
			
			if (operation.equals(TagNames.GETTER_METHODS_CONFIG)){
				
				objectDataTransformer.setTransformerType("GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE");
		
				if (operationConfig.indexOf(".") > 0 ){
					
					String[] arr = StringOperations.parseSeparatedStringToArray(operationConfig, ".");
					objectDataTransformer.setObjectStateGetterMethodsArr(arr);
					
				}else{
					
					objectDataTransformer.setObjectStateGetterMethods(operationConfig);
				
				}	
			}else if (operation.equals(TagNames.FIELD_NAME_CONFIG)){
				
				objectDataTransformer.setTransformerType("FIELD_NAME_OBJECT_DATA_TRANSFORMER_TYPE");
				objectDataTransformer.setFieldName(operationConfig);
	
			}
			
		}else{
	
			// The positional branch ignores the operation attribute and always uses the
			// getter-method transformer.
			gathererConfig.setGathererType("POSITION_GATHERER_TYPE");
			objectDataTransformer.setTransformerType("GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE");
			// param-index must parse as an int, e.g. "2" gives position 2; anything else throws
			// NumberFormatException.
			gathererConfig.setPosition(Integer.parseInt(paramIndex));
	
			// Same dot rule as above: a dot at index 0 keeps the whole string as one getter.
			if (operationConfig.indexOf(".") > 0 ){
				
				String[] arr = StringOperations.parseSeparatedStringToArray(operationConfig, ".");
				objectDataTransformer.setObjectStateGetterMethodsArr(arr);
				
			}else{
				
				objectDataTransformer.setObjectStateGetterMethods(operationConfig);
			
			}	
		
		}
	
		return gathererConfig;
			
	}
		
}

/*
 * Holds the element, attribute and value strings used in the transaction-definition XML, shared by
 * the parsers in this package. ParserUtil implements this interface to use the constants
 * unqualified, while ParserUtilHelper names them as TagNames members.
 */
package com.fenvetra.ee.transactiondefinition.config.xml;

public interface TagNames
{
	
	public static final String NAME = "name";
	
	public static final String ID = "id";
	
	public static final String VALUE = "value";
	
	public static final String TYPE = "type";
	
	/**
	 * The valid and invalid business-transaction lists have separate tags, so each can be read on
	 * its own.
	 */
	public static final String BUSINESS_TRANSACTIONS = "business-transactions";
	
    public static final String INVALID_BUSINESS_TRANSACTIONS = "invalid-business-transactions";
	
	public static final String ENABLED = "enabled";
	
	public static final String PRIORITY = "priority";
	
	public static final String EXCLUDES = "excludes";
	
	public static final String EXCLUDE = "exclude";
	
	public static final String CUSTOM = "custom";
	
	public static final String TRANSACTION = "transaction";
	
	public static final String TRANSACTIONS = "transactions";
	
	public static final String TRANSACTION_GROUP = "transaction-group";
	
	public static final String THREAD_TASKS = "thread-tasks";
	
	public static final String CLASS_NAME = "class-name";
	
	public static final String METHOD_NAME = "method-name";
	
	/**
	 * Lower-case match keywords. ParserUtil upper-cases the filter-type value it reads before
	 * comparing it, so these are not compared with that value there.
	 */
	public static final String STARTS_WITH = "startswith";
	
	public static final String ENDS_WITH = "endswith";
	
	public static final String CONTAINS = "contains";
	
	public static final String EQUALS = "equals";
	
	public static final String REGEX = "regex";
	
	public static final String INLIST = "inlist";
	
	public static final String INVERSE = "inverse";
	
	/**
	 * These four attribute names are read by ParserUtil.convertNode and written back by
	 * getAttributesFor; changing one changes both directions.
	 */
	public static final String FILTER_TYPE = "filter-type";
	
	public static final String FILTER_VALUE = "filter-value";
	
	public static final String REGEX_GROUPS = "regex-groups";
	
	public static final String PARAMETER_CHECK_FOR_EXISTENCE = "check-for-existence";
	
	public static final String PARAMETER_COMPARE_VALUE = "compare-value";
	
	public static final String PARAMETER_CHECK_FOR_NON_EXISTENCE = "check-for-non-existence";
	
	public static final String FULLY_QUALIFIED_CLASS_NAME = "fully-qualified-class-name";

	public static final String SIMPLE_CLASS_NAME = "simple-class-name";

	public static final String MATCH_TYPE = "match-type";
	
	public static final String AUTO = "auto";
	
	public static final String AUTOMATIC_TRANSACTION_DISCOVERY = "automatic-transaction-discovery";
	
	public static final String DISCOVERY_RESOLUTION = "resolution";
	
	public static final String NAMING_SCHEME = "naming-scheme";
	
	public static final String PROPERTIES = "properties";

	public static final String PROPERTY = "property";
	
	public static final String XML_PAYLOAD = "xml-payload";
	
	public static final String EVALUATION_TYPE = "evaluation-type";
	
	public static final String X_PATH_CONFIG = "x-path-config";
	
	public static final String OPTIONAL = "optional";
	
	public static final String X_PATH_EXPRESSION = "x-path-expression";
	
	public static final String XML_JAVA_BINDING_CONFIG = "xml-java-binding-config";
	
	public static final String BINDING_CLASS_NAME = "binding-class-name";
	
	public static final String BINDING_CLASS_GETTER = "binding-class-getter";
	
	public static final String GENERIC_METHOD_CONFIG = "generic-method-config";
	
	public static final String METHOD_CONFIG = "method-config";
	
	/**
	 * Read by ParserUtilHelper and parsed as an int in its positional branch.
	 */
	public static final String PARAM_INDEX = "param-index";
	
	public static final String PARAM_LENGTH = "param-length";
	
	public static final String PARAM_GETTER = "param-getter";
	
	/**
	 * ParserUtilHelper compares the element's type attribute with this value to pick the
	 * return-value gatherer, so it serves as a type value as well as a tag name.
	 */
	public static final String RETURN_TYPE = "return-type";
	
	/**
	 * The operation value picks the transformer, and operation-config holds its argument, such as
	 * a dotted getter chain or a field name.
	 */
	public static final String OPERATION = "operation";
	
	public static final String OPERATION_CONFIG = "operation-config";
	
	/**
	 * Type value that selects the invoked-object gatherer in ParserUtilHelper.
	 */
	public static final String INSTANCE_GATHERER_TYPE = "instance";
	
	public static final String PARAM_GATHERER_TYPE = "param";
	
	/**
	 * getter-chain and field-name are the only operation values ParserUtilHelper checks for.
	 */
	public static final String GETTER_METHODS_CONFIG = "getter-chain";
	
	public static final String FIELD_NAME_CONFIG = "field-name";
	
}

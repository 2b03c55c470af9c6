/*
 * Builds package-description strings of the form
 * "name=<prefix>,description=<text>,system=<true|false>" and groups them into fixed arrays of
 * excluded and included prefixes. The two-argument createConfigString passes isSystem as true to
 * the three-argument form. As a result, every entry in EXCLUDE_PACKAGES_LIST carries system=true
 * and every entry in INCLUDE_PACKAGES_LIST carries system=false. Both .NET arrays are empty. main
 * builds one sample string, prints it, and prints how many pieces a comma split yields.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.util.string.StringRegexOperations;

public class CallGraphPackages
{
    /**
     * Keys and separator used by createConfigString. Values are appended exactly as given, so a
     * name or description that contains a comma yields more than three pieces when the result is
     * split on SEPARATOR.
     */
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String SYSTEM = "system";
    public static final String TRUE = "true";
    public static final String SEPARATOR = ",";

    /**
     * Sets isSystem to true. For example, ("java", "Core Java Libraries") gives
     * "name=java,description=Core Java Libraries,system=true".
     */
    public static String createConfigString(String name, String desc)
    {
        return createConfigString(name, desc, true);
    }

    public static String createConfigString(String name, String desc, boolean isSystem)
    {
        StringBuilder sb = new StringBuilder();
        // Every key=value pair except the last is followed by SEPARATOR, so there is no trailing
        // comma.
        sb.append(NAME).append("=").append(name).append(SEPARATOR);
        sb.append(DESCRIPTION).append("=").append(desc).append(SEPARATOR);
        // StringBuilder appends the boolean as the text "true" or "false".
        sb.append(SYSTEM).append("=").append(isSystem);
        return sb.toString();
    }

    //All known packages
    public static final String JAVA_CORE_PACKAGE_PREFIX = createConfigString("java", "Core Java Libraries");
    /**
     * These prefixes come from method calls, so they are set during class initialization in
     * textual order rather than being compile-time constants. They must stay declared above the
     * arrays that list them.
     */
    public static final String JAVA_EXTENSION_PACKAGE_PREFIX = createConfigString("javax", "Java Extension/J2EE Libraries");
    public static final String COM_SUN_IMPLEMENTATION_CLASSES_PREFIX = createConfigString("com.sun", "Sun Reference Implementations/JDK Core Classes");
    public static final String SUN_IMPLEMENTATION_CLASSES_PREFIX = createConfigString("sun", "Sun Reference Implementations/JDK Core Classes");
    public static final String ORG_EXTENSION_PACKAGE_PREFIX = createConfigString("org", "Common Open Source Libraries like Apache's");
    public static final String BEA_SERVER_PACKAGE_PREFIX = createConfigString("com.bea", "BEA Core Classes");
    public static final String WEBLOGIC_SERVER_PACKAGE_PREFIX = createConfigString("com.weblogic", "Weblogic Server Core Classes");
    public static final String WEBLOGIC_SERVER_PACKAGE_PREFIX_2 = createConfigString("weblogic", "Weblogic Server Core Classes");
    public static final String IBM_PACKAGE_PREFIX = createConfigString("com.ibm", "IBM Core Classes including Websphere App Server");
    public static final String MYSQL_PACKAGE_PREFIX = createConfigString("com.mysql", "MYSQL Driver Implementation Classes");
    public static final String ORACLE_PACKAGE_PREFIX = createConfigString("com.oracle", "Oracle Core Classes");
    public static final String ORACLE_PACKAGE_PREFIX_2 = createConfigString("oracle", "Oracle Core Classes");
    public static final String MICROSOFT_JDBC_PACKAGE_PREFIX = createConfigString("com.microsoft.sqlserver", "MS SQL Server Driver Implementation Classes");
    public static final String OPENSYMPHONY_PACKAGE_PREFIX = createConfigString("com.opensymphony", "Opensymphony J2EE Components");
    public static final String TOPLINK_PACKAGE_PREFIX = createConfigString("persistence.antlr", "Toplink JPA Classes");
    public static final String SOURCE_FORGE_PROJECTS_PREFIX = createConfigString("net.sf", "Source Forge Project Classes");
    public static final String JROCKIT_CORE_PACKAGE_PREFIX = createConfigString("jrockit", "JRockit JVM implementation classes");
    public static final String KODO_JPA_PACKAGE_PREFIX = createConfigString("kodo", "Kodo JPA / JDO implementation classes");
    public static final String POINTBASE_PACKAGE_PREFIX = createConfigString("com.pointbase", "Pointbase Driver implementation classes");
    public static final String INFORMIX_CLASSES = createConfigString("com.informix", "Informix implementation Classes");
    public static final String SYBASE_JDBC2_CLASSES = createConfigString("com.sybase.jdbc2", "Sybase JDBC2 implementation Classes");
    public static final String SYBASE_JDBC3_CLASSES = createConfigString("com.sybase.jdbc3", "Sybase JDBC3 implementation Classes");
    public static final String SYBASE_JDBC4_CLASSES = createConfigString("com.sybase.jdbc4", "Sybase JDBC4 implementation Classes");

    /**
     * Passing false marks these entries as non-system. Each is a narrower prefix inside an
     * excluded one: "com.sun.jersey" lies under "com.sun", and the three "org.apache" prefixes lie
     * under "org".
     */
    public static final String JERSEY_PACKAGE_PREFIX = createConfigString("com.sun.jersey", "Jersey REST framework implementation classes", false);
    public static final String CASSANDRA_PACKAGE_PREFIX = createConfigString("org.apache.cassandra", "Apache Cassandra implementation classes", false);

    public static final String OPEN_EJB = createConfigString("org.apache.openejb", "Apache OpenEJB Classes", false);
    public static final String APACHE_CAMEL_EXAMPLES = createConfigString("org.apache.camel.example", "Apache Camel example classes", false);

    /**
     * Lists all 23 prefixes built with the two-argument form, so every element ends in
     * system=true. Array order differs from declaration order, for example the Toplink entry comes
     * after Pointbase.
     */
    public static final String[] EXCLUDE_PACKAGES_LIST = new String[]{
            JAVA_CORE_PACKAGE_PREFIX,
            JAVA_EXTENSION_PACKAGE_PREFIX,
            COM_SUN_IMPLEMENTATION_CLASSES_PREFIX,
            SUN_IMPLEMENTATION_CLASSES_PREFIX,
            ORG_EXTENSION_PACKAGE_PREFIX,
            BEA_SERVER_PACKAGE_PREFIX,
            WEBLOGIC_SERVER_PACKAGE_PREFIX,
            WEBLOGIC_SERVER_PACKAGE_PREFIX_2,
            IBM_PACKAGE_PREFIX,
            MYSQL_PACKAGE_PREFIX,
            ORACLE_PACKAGE_PREFIX,
            ORACLE_PACKAGE_PREFIX_2,
            MICROSOFT_JDBC_PACKAGE_PREFIX,
            OPENSYMPHONY_PACKAGE_PREFIX,
            SOURCE_FORGE_PROJECTS_PREFIX,
            JROCKIT_CORE_PACKAGE_PREFIX,
            KODO_JPA_PACKAGE_PREFIX,
            POINTBASE_PACKAGE_PREFIX,
            TOPLINK_PACKAGE_PREFIX,
            INFORMIX_CLASSES,
            SYBASE_JDBC2_CLASSES,
            SYBASE_JDBC3_CLASSES,
            SYBASE_JDBC4_CLASSES
    };


    /**
     * Zero-length array, so a loop over it runs no iterations and never sees null.
     */
    public static final String[] DOTNET_EXCLUDE_PACKAGES_LIST = new String[]{

    };

    /**
     * Lists the four system=false entries declared above.
     */
    public static final String[] INCLUDE_PACKAGES_LIST = new String[]{
            JERSEY_PACKAGE_PREFIX,
            OPEN_EJB,
            CASSANDRA_PACKAGE_PREFIX,
            APACHE_CAMEL_EXAMPLES
    };

    public static final String[] DOTNET_INCLUDE_PACKAGES_LIST = new String[]{

    };

    /**
     * Passes an empty description, so the built string is "name=com.foo,description=,system=true",
     * with nothing between "=" and the next comma.
     */
    public static void main(String[] args)
    {
        String string = CallGraphPackages.createConfigString("com.foo", "");
        System.out.println("" + string);
        System.out.println(StringRegexOperations.split(string, ",").length);
    }
}

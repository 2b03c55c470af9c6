/*
 * Builds the built-in catalogue of custom exit point definitions for cache clients (Coherence, two
 * Memcached clients, Ehcache), SAP JCo, JavaMail, JNDI LDAP, MongoDB and JBoss EJB remoting. Each
 * per-group method creates CustomExitPointDefinition objects through getCustomExitPoint, combining
 * an InstrumentationPoint (match type, class name, method name) with an optional array of
 * identifier gatherers. It then wraps the list in a single-entry map keyed by a display name.
 * getOOTBCustomExitPoints gathers all nine maps in a fixed order and stamps every definition with
 * a negative id from a static counter. getNewCustomExitDefId draws from that same counter. Every
 * call builds new objects, so a caller that changes the result does not affect later calls.
 */
package com.fenvetra.ee.transactiondefinition.config;

import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.InstrumentationPoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.enums.EnumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds only static members: the sole mutable state is the id counter, and every other method
 * builds and returns new objects without touching shared data.
 */
public class OOTBCustomExitPoints {

    /**
     * Target type names below are matched against instrumented code as plain strings, so they must
     * be fully qualified and spelled exactly as the loaded classes are.
     */
    public static final String COHERENCE_NAMED_CACHE_INTERFACE = "com.tangosol.net.NamedCache";
    public static final String MEMCACHED_CLIENT_CLASS_NAME = "net.spy.memcached.MemcachedClient";
    public static final String DANGA_MEMCACHED_CLIENT_CLASS_NAME = "com.danga.MemCached.MemCachedClient";
    public static final String EHCACHE_CLASS_NAME = "net.sf.ehcache.Cache";
    /**
     * The three identifier names are not matched against code; they become the name of the
     * gatherer that reports which cache, database or remote method an exit call went to.
     */
    public static final String CACHE_NAME_IDENTIFIER = "Cache Name";
    public static final String DB_NAME_IDENTIFIER = "DB Name";
    public static final String RMI_METHOD_NAME_IDENTIFIER = "Remote Method";

    /**
     * Starts at -1 and only ever counts down, so ids issued here are negative (-1, -2, ...).
     * Because the counter is shared by both public id methods and never reset, no two definitions
     * issued in one JVM get the same id. The exception is after 2^31 decrements, when
     * getAndDecrement passes Integer.MIN_VALUE and wraps to Integer.MAX_VALUE. AtomicInteger keeps
     * concurrent callers from receiving the same value.
     */
    private static AtomicInteger lastIssuedCustomExitDefId = new AtomicInteger(-1);

    /**
     * Returns a list of nine maps, one per technology group, each holding exactly one key whose
     * value is that group's definitions. The nesting lets callers see the grouping while still
     * walking every definition. Ids are assigned only here, after all groups are built, so the
     * per-group builders leave the id unset.
     */
    public static List<Map<String, List<CustomExitPointDefinition>>> getOOTBCustomExitPoints() {

        // The order of these adds fixes the order of id assignment. Note that Ehcache comes before
        // SAP here even though the builders are declared in another order. Reordering the adds
        // changes which definition receives which id.
        List<Map<String, List<CustomExitPointDefinition>>> ootbExitPoints = new ArrayList<Map<String, List<CustomExitPointDefinition>>>();
        ootbExitPoints.add(getCoherenceExitPoints());
        ootbExitPoints.add(getMemcachedExitPoints());
        ootbExitPoints.add(getDangaMemcachedExitPoints());
        ootbExitPoints.add(getEhCacheExitPoints());
        ootbExitPoints.add(getSAPExitPoints());
        ootbExitPoints.add(getMailExitPoints());
        ootbExitPoints.add(getLDAPExitPoints());
        ootbExitPoints.add(getMongoExitPoints());
        ootbExitPoints.add(getJBossExitPoints());

        // Walks list order, then the single value of each map, then list order within it, so ids
        // follow insertion order exactly. Trace on a fresh counter: Coherence Put gets -1 and
        // Coherence Remove gets -6. Memcache Add gets -7, Danga Add gets -16, and so on, down to
        // the single JBoss entry at -47 (6+9+8+8+1+3+9+2+1 = 47 definitions). A second call
        // continues from -48. If another thread draws ids at the same time, one call's ids may not
        // be contiguous.
        for (Map<String, List<CustomExitPointDefinition>> ootbExitPoint : ootbExitPoints) {
            for (List<CustomExitPointDefinition> customExitPointDefinitions : ootbExitPoint.values()) {
                for (CustomExitPointDefinition customExitPointDefinition : customExitPointDefinitions) {
                    // getAndDecrement returns the value before decrementing, which is why the very
                    // first id handed out is -1 rather than -2.
                    customExitPointDefinition.setId(lastIssuedCustomExitDefId.getAndDecrement());
                }
            }
        }
        return ootbExitPoints;
    }

    /**
     * Draws from the same counter as getOOTBCustomExitPoints, so a definition created elsewhere
     * never collides with a built-in one. A call made before the catalogue is built takes -1 and
     * pushes every built-in id one step lower.
     */
    public static int getNewCustomExitDefId() {
        return lastIssuedCustomExitDefId.getAndDecrement();
    }


    /**
     * Six NamedCache operations, all using the IMPLEMENTS_INTERFACE match type. Each one reports
     * the cache name by reading getCacheName() from the object the call was made on. Gatherer
     * type, position and transformer are identical for all six; only the method name and display
     * name differ.
     */
    private static Map<String, List<CustomExitPointDefinition>> getCoherenceExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        // The exit point type string is resolved through EnumHelper from the CACHE constant rather
        // than written as a literal, so every cache group built here uses the same resolved
        // string.
        String type = EnumHelper.getNameForEnumConstant(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE);
        definitionList.add(getCustomExitPoint(type, "Coherence Put",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "put"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        definitionList.add(getCustomExitPoint(type, "Coherence PutAll",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "putAll"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        definitionList.add(getCustomExitPoint(type, "Coherence EntrySet",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "entrySet"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        definitionList.add(getCustomExitPoint(type, "Coherence KeySet",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "keySet"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER,  "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        definitionList.add(getCustomExitPoint(type, "Coherence Get",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "get"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        definitionList.add(getCustomExitPoint(type, "Coherence Remove",
                                              getInstrumentationPoint(POJOMatchType.IMPLEMENTS_INTERFACE,
                                                                      COHERENCE_NAMED_CACHE_INTERFACE, "remove"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getCacheName()")));
        // The map key "Coherence" is the group name callers see. It is separate from the type
        // string, which is shared with the other cache groups.
        return  getExitPointMap("Coherence", definitionList);
    }

    /**
     * Nine spymemcached client operations. They are matched with MATCHES_CLASS on the client class
     * and passed null identifiers, so no cache name or other identifying property is gathered for
     * them.
     */
    private static Map<String, List<CustomExitPointDefinition>> getMemcachedExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        String type = EnumHelper.getNameForEnumConstant(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE);
        definitionList.add(getCustomExitPoint(type, "Memcache Add",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "add"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Set",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "set"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Replace",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "replace"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache CAS",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "cas"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Delete",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "delete"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Get",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "get"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache GetBulk",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "getBulk"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Decr",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "decr"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Incr",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, MEMCACHED_CLIENT_CLASS_NAME, "incr"), null));
        return getExitPointMap("Memcache", definitionList);
    }

    /**
     * Same pattern as the other Memcached group but for the Danga client class, with its own
     * operation list (no cas/incr/decr, plus getMulti and getMultiArray). It is grouped under the
     * key "DangaMemcache" so the two clients stay distinguishable.
     */
    private static Map<String, List<CustomExitPointDefinition>> getDangaMemcachedExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        String type = EnumHelper.getNameForEnumConstant(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE);
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API Add",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "add"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API Set",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "set"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API Replace",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "replace"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API Delete",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "delete"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API Get",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "get"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API GetBulk",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "getBulk"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API GetMultiArray",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "getMultiArray"), null));
        definitionList.add(getCustomExitPoint(type, "Memcache Danga API getMulti",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, DANGA_MEMCACHED_CLIENT_CLASS_NAME, "getMulti"), null));
        return getExitPointMap("DangaMemcache", definitionList);
    }

    /**
     * A single entry. The class name uses the '$' binary form because the target is a nested
     * class, and a dotted form would not name the same class.
     */
    private static Map<String, List<CustomExitPointDefinition>> getSAPExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.SAP, TransactionExitPointType.SAP), "SAP JCO",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sap.mw.jco.rfc.MiddlewareRFC$Client", "execute"),
                                              null));
        return getExitPointMap("SAP", definitionList);
    }

    /**
     * Eight Ehcache operations. As with Coherence, the cache name is read from the invoked object,
     * here through getName() instead of getCacheName().
     */
    private static Map<String, List<CustomExitPointDefinition>> getEhCacheExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        String type = EnumHelper.getNameForEnumConstant(TransactionExitPointType.CACHE, TransactionExitPointType.CACHE);
        definitionList.add(getCustomExitPoint(type, "EHCache Get",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "get"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache Put",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "put"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache PutIfAbsent",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "putIfAbsent"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache Put Quiet",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "putQuiet"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache Remove",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "remove"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache RemoveAll",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "removeAll"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache RemoveQuiet",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME,
                                                                      "removeQuiet"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));
        definitionList.add(getCustomExitPoint(type, "EHCache Put Replace",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, EHCACHE_CLASS_NAME, "replace"),
                                              getExitPointIdentifiers(CACHE_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getName()")));

        // Grouped under "EHCache" with the same CACHE type string as the other cache groups.
        return getExitPointMap("EHCache",definitionList);
    }

    /**
     * Three JavaMail entries of type MAIL_SERVER. Two of them carry the same display name "Java
     * Mail SendMessage" but differ in match type and class (INHERITS_FROM_CLASS on Transport
     * versus MATCHES_CLASS on SMTPTransport). The name alone therefore does not identify a
     * definition; the id or the instrumentation point does.
     */
    private static Map<String, List<CustomExitPointDefinition>> getMailExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.MAIL_SERVER, TransactionExitPointType.MAIL_SERVER),
                                              "Java Mail Send",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "javax.mail.Transport", "send"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.MAIL_SERVER, TransactionExitPointType.MAIL_SERVER),
                                              "Java Mail SendMessage",
                                              getInstrumentationPoint(POJOMatchType.INHERITS_FROM_CLASS, "javax.mail.Transport", "sendMessage"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.MAIL_SERVER, TransactionExitPointType.MAIL_SERVER),
                                              "Java Mail SendMessage",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.mail.smtp.SMTPTransport", "sendMessage"),
                                              null));
        return getExitPointMap("Mail", definitionList);

    }

    /**
     * Nine LDAP entries. Four cover InitialDirContext operations; the rest target internal
     * com.sun.jndi.ldap classes (enumeration batching, pooled connection creation, client
     * search/modify). None gathers identifiers.
     */
    private static Map<String, List<CustomExitPointDefinition>> getLDAPExitPoints() {

        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP), "LDAP Bind",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "javax.naming.directory.InitialDirContext", "bind"),
                                              null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP), "LDAP Rebind",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "javax.naming.directory.InitialDirContext", "rebind"),
                                              null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP), "LDAP Search",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "javax.naming.directory.InitialDirContext", "search"),
                                              null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP ModifyAttributes",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "javax.naming.directory.InitialDirContext",
                                                                      "modifyAttributes"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP NamingEnumeration GetNextBatch",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.jndi.ldap.LdapNamingEnumeration",
                                                                      "getNextBatch"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP NamingEnumeration NextAux",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.jndi.ldap.LdapNamingEnumeration", "nextAux"),
                                              null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP CientFactory Connect",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.jndi.ldap.LdapClientFactory",
                                                                      "createPooledConnection"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP Client Search",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.jndi.ldap.LdapClient", "search"), null));
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.LDAP, TransactionExitPointType.LDAP),
                                              "LDAP Client Modify",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS, "com.sun.jndi.ldap.LdapClient", "modify"), null));
        return getExitPointMap("LDAP", definitionList);
    }

    /**
     * Every instrumentation point in this class is built here. It holds only a method definition
     * of match type, class and method name, and no data gatherers until a caller adds them, as the
     * MongoDB builder does.
     */
    private static InstrumentationPoint getInstrumentationPoint(POJOMatchType matchType, String className, String methodName) {
        InstrumentationPoint instPoint = new InstrumentationPoint();
        POJOMethodDefinition methodDef = new POJOMethodDefinition(matchType, className, methodName);
        instPoint.setMethodDefinition(methodDef);
        return instPoint;
    }

    /**
     * Builds the identifier array for one definition. It always has exactly one element, named by
     * identifyingPropertyName, so every definition that has identifiers reports a single
     * identifying property. The varargs operation list goes straight to the ObjectDataTransformer
     * constructor, in the order given.
     */
    private static MethodInvocationDataGathererConfig[] getExitPointIdentifiers(String identifyingPropertyName, String gathererType, int position, String transformerType, String... operation) {
        MethodInvocationDataGathererConfig getMethods = new MethodInvocationDataGathererConfig();
        getMethods.setGathererType(gathererType);
        // The position is stored only when the gatherer type is the position literal; for the
        // invoked-object gatherers used by the cache and MongoDB entries, the 0 passed in is never
        // recorded. The check compares references, which matches here because every caller passes
        // the same string literal.
        if (gathererType == "POSITION_GATHERER_TYPE"){
            getMethods.setPosition(position);
        }
        getMethods.setName(identifyingPropertyName);
        getMethods.setObjectDataTransformer(new ObjectDataTransformer(transformerType, operation));
        // Returned as a new array each call, so definitions never share an identifier array.
        return new MethodInvocationDataGathererConfig[]{getMethods};
    }

    /**
     * Plain assembly of a definition; the id is left unset because getOOTBCustomExitPoints assigns
     * it afterwards. A null exitPointIdentifiers is stored as is and is how most groups signal
     * that nothing identifying is gathered.
     */
    private static CustomExitPointDefinition getCustomExitPoint(String type, String name, InstrumentationPoint instrumentationPoint,
                                                                MethodInvocationDataGathererConfig[] exitPointIdentifiers) {
        CustomExitPointDefinition customDef = new CustomExitPointDefinition();
        customDef.setType(type);
        customDef.setName(name);
        customDef.setInstrumentationPoint(instrumentationPoint);
        customDef.setExitPointIdentifiers(exitPointIdentifiers);
        return customDef;
    }

    /**
     * Wraps one group as a single-entry HashMap. The list is stored by reference, not copied, so
     * later changes to definitionList would show through the map.
     */
    private static Map<String, List<CustomExitPointDefinition>> getExitPointMap(String displayName, List<CustomExitPointDefinition> definitionList) {
        Map<String, List<CustomExitPointDefinition>> exitPointMap = new HashMap<String, List<CustomExitPointDefinition>>();
        exitPointMap.put(displayName, definitionList);
        return exitPointMap;
    }

    /**
     * Two MongoDB entries: insert matched by INHERITS_FROM_CLASS and find matched by MATCHES_CLASS
     * on DBCollection. Each reports the database name with the getter list getDB(), getName() and
     * also captures the first call argument as extra data.
     */
    public static Map<String, List<CustomExitPointDefinition>> getMongoExitPoints() {
        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        // Unlike the other groups, the type is a literal rather than an EnumHelper result, and the
        // same string doubles as the map key.
        String type = "MongoDB";
        CustomExitPointDefinition customExitDef = getCustomExitPoint(type, "MongoDB insert",
                                                                     getInstrumentationPoint(POJOMatchType.INHERITS_FROM_CLASS,
                                                                                             "com.mongodb.DBCollection", "insert"),
                                                                     getExitPointIdentifiers(DB_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE", 0,
                                                                                             "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getDB()",
                                                                                             "getName()"));
        // Runs after the definition is built because getInstrumentationPoint creates points with
        // no data gatherers. createDataGatherer receives no getter methods, so the argument at
        // position 0 is captured with the to-string transformer under the name "InsertData". This
        // call replaces whatever gatherer configuration the point held.
        customExitDef.getInstrumentationPoint().setDataGathererConfigurations(createDataGatherer("InsertData", "POSITION_GATHERER_TYPE", 0));
        definitionList.add(customExitDef);
        CustomExitPointDefinition customFindExitDef = getCustomExitPoint(type, "MongoDB find",
                                                                         getInstrumentationPoint(POJOMatchType.MATCHES_CLASS,
                                                                                                 "com.mongodb.DBCollection", "find"),
                                                                         getExitPointIdentifiers(DB_NAME_IDENTIFIER, "INVOKED_OBJECT_GATHERER_TYPE",
                                                                                                 0, "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE",
                                                                                                 "getDB()", "getName()"));
        // Same step for find: the first argument, the query, is captured as "QueryData" with the
        // to-string transformer.
        customFindExitDef.getInstrumentationPoint().setDataGathererConfigurations(createDataGatherer("QueryData", "POSITION_GATHERER_TYPE", 0));
        definitionList.add(customFindExitDef);

        return getExitPointMap(type, definitionList);
    }

    /**
     * One RMI entry on the EJB client message writer. Unlike every other identifier here, it uses
     * the position gatherer, so the position 2 is actually stored. The remote method name is taken
     * from the third argument (zero-based 2) using the getter list getInvokedMethod(), toString().
     */
    private static Map<String, List<CustomExitPointDefinition>> getJBossExitPoints() {
        List<CustomExitPointDefinition> definitionList = new ArrayList<CustomExitPointDefinition>();
        definitionList.add(getCustomExitPoint(EnumHelper.getNameForEnumConstant(TransactionExitPointType.RMI, TransactionExitPointType.RMI),
                                              "JBoss Remoting 3 RMI",
                                              getInstrumentationPoint(POJOMatchType.MATCHES_CLASS,
                                                                      "org.jboss.ejb.client.remoting.MethodInvocationMessageWriter", "writeMessage"),
                                              getExitPointIdentifiers(RMI_METHOD_NAME_IDENTIFIER, "POSITION_GATHERER_TYPE", 2,
                                                                      "GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE", "getInvokedMethod()",
                                                                      "toString()")));
        // Grouped under "RMI", while the type string comes from the RMI enum constant.
        return getExitPointMap("RMI", definitionList);

    }

    /**
     * Builds one standalone data gatherer and always stores the position, whatever the gatherer
     * type, unlike getExitPointIdentifiers. The transformer type depends only on whether any
     * getter methods are passed, as the branch below shows.
     */
    public static MethodInvocationDataGathererConfig createDataGatherer(String name,String gathererType,int position,String... getterMethods){


        MethodInvocationDataGathererConfig dataGatherer = new  MethodInvocationDataGathererConfig();
        dataGatherer.setName(name);
        dataGatherer.setGathererType(gathererType);
        dataGatherer.setPosition(position);
        ObjectDataTransformer transformer = new ObjectDataTransformer();
        // With getters, for example ("getDB()", "getName()"), the getter transformer is used and
        // the list is stored in the order given.
        if(getterMethods.length>0){
            transformer.setTransformerType("GETTER_METHODS_OBJECT_DATA_TRANSFORMER_TYPE");
            transformer.setObjectStateGetterMethods(getterMethods);
        }else{
            // With an empty varargs call, as in both MongoDB uses, the value is turned into text
            // by the to-string transformer and no getter list is set.
            transformer.setTransformerType("TO_STRING_OBJECT_DATA_TRANSFORMER_TYPE");
        }

        dataGatherer.setObjectDataTransformer(transformer);
        return dataGatherer;

    }
}

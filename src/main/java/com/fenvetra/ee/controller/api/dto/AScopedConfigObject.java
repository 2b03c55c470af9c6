/*
 * Holds a configuration object's built-in flag and its creation and modification audit fields, and
 * supplies merge helpers that subclasses can use to combine property definitions. The
 * plain-definition merge keys both arrays by name, checks the names, and folds each new definition
 * into an existing one of the same name or adds it. The OS-typed merge keys both arrays by OS
 * type, with null standing for untyped groups, and pairs each type across the two arrays. For each
 * pair it builds a fresh group whose definition list comes from the name-based merge, then appends
 * types found only in the existing array unchanged.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * A configuration unit that has ownership
 */
@GenProto
public class AScopedConfigObject extends AConfigObject {

    @FieldPosition(2)
    private boolean builtIn;

    @FieldPosition(3)
    private String createdBy;

    @FieldPosition(4)
    private Date createdOn;

    @FieldPosition(5)
    private String modifiedBy;

    @FieldPosition(6)
    private Date modifiedOn;

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }


    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(Date modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    /**
     * Puts the superclass text first, then each field separated by four spaces; a null string or
     * date prints as null.
     */
    public String toString()
    {
       String TAB = "    ";
       String retValue = "";
       retValue = "AScopedConfigObject ( " +
            super.toString() + TAB +
            "builtIn = " + this.builtIn + TAB +
            "createdBy = " + this.createdBy + TAB +
            "createdOn = " + this.createdOn + TAB +
            "modifiedBy = " + this.modifiedBy + TAB +
            "modifiedOn = " + this.modifiedOn + TAB +
            " )";
       return retValue;
    }

    /**
     * Merges two definition arrays by name. If either side is null or empty the other side is
     * returned as is, so the result is null when existing is empty and new is null. Otherwise
     * names must be non-null and unique within each array, or IllegalArgumentException is thrown.
     * Example: existing [a, b] and new [b, c] yield three entries (a, then b after b.merge(new b),
     * then c) in the map's iteration order rather than input order.
     */
    protected PropertyDefinition[] merge (PropertyDefinition[] existingDefs, PropertyDefinition[] newDefs){

        if (existingDefs == null || existingDefs.length == 0)
            return newDefs;

        if (newDefs == null || newDefs.length <= 0)
            return existingDefs;


        // Existing entries go in first so that new ones with the same name find them.
        Map<String, PropertyDefinition> defs = new HashMap<String, PropertyDefinition>();

        Set<String> uniqueExistingDefNames = new HashSet<String>();
        for (PropertyDefinition existingDef : existingDefs) {
            String defName = existingDef.getName();
            if (defName == null) {
                throw new IllegalArgumentException("encountered existing property definition with no name");
            }
            // Set.add returns false for a name already seen, which marks a duplicate.
            if (! uniqueExistingDefNames.add(defName)) {
                throw new IllegalArgumentException("existing property definition names must be unique for merge to succeed");
            }

            defs.put(defName, existingDef);
        }

        Set<String> uniqueNewDefNames = new HashSet<String>();
        for (PropertyDefinition newDef : newDefs) {
            String newDefName = newDef.getName();
            if (newDefName == null) {
                throw new IllegalArgumentException("encountered new property definition with no name");
            }
            if (! uniqueNewDefNames.add(newDefName)) {
                throw new IllegalArgumentException("new property definition names must be unique for merge to succeed");
            }

            // On a name match the existing object's merge is called with the new one and the
            // existing object stays in the map; otherwise the new definition is added as is.
            if (defs.containsKey(newDefName)) {
                defs.get(newDefName).merge(newDef);
            }
            else {
                defs.put(newDefName, newDef);
            }
        }

        // TODO: how does this get sorted?
        return CollectionHelper.collectionToArray(defs.values(), new PropertyDefinition[defs.values().size()]);
    }

    /**
     * Merges two arrays of OS-typed groups. Null or empty on either side returns the other side
     * unchanged. Elements must be non-null, and each OS type, null included, may appear at most
     * once per array. The result lists the untyped group first, then one group per OS type in the
     * new array (merged when the existing array also has it), then groups whose type is only in
     * the existing array.
     */
    protected OSTypedPropertyDefinitions[] merge (OSTypedPropertyDefinitions[] existingDefs, OSTypedPropertyDefinitions[] newDefs){

        if (existingDefs == null || existingDefs.length == 0)
            return newDefs;

        if (newDefs == null || newDefs.length <= 0)
            return existingDefs;


        Map<OSType, OSTypedPropertyDefinitions> osType2existingPropDefs = new HashMap<OSType, OSTypedPropertyDefinitions>();
        for (OSTypedPropertyDefinitions existingDef : existingDefs) {
            if (existingDef == null)
                throw new IllegalArgumentException("array of existing OS typed property definitions contains a null element");

            // HashMap accepts a null key, so untyped groups sit under null; a non-null previous
            // value from put means the type appeared twice.
            OSTypedPropertyDefinitions prevExistingDef = osType2existingPropDefs.put(existingDef.getOsType(), existingDef);
            if (prevExistingDef != null) {
                throw new IllegalArgumentException("duplicate OS type in array of existing OS typed property definitions");
            }
        }

        Map<OSType, OSTypedPropertyDefinitions> osType2newPropDefs = new HashMap<OSType, OSTypedPropertyDefinitions>();
        for (OSTypedPropertyDefinitions newDef : newDefs) {
            if (newDef == null)
                throw new IllegalArgumentException("array of new OS typed property definitions contains a null element");

            OSTypedPropertyDefinitions prevNewDef = osType2newPropDefs.put(newDef.getOsType(), newDef);
            if (prevNewDef != null) {
                throw new IllegalArgumentException("duplicate OS type in array of new OS typed property definitions");
            }
        }


        List<OSTypedPropertyDefinitions> mergedDefs = new ArrayList<OSTypedPropertyDefinitions>();


        // Taking the null key out here keeps untyped groups out of the typed loop below.
        OSTypedPropertyDefinitions untypedExistingDefs = osType2existingPropDefs.remove(null);
        OSTypedPropertyDefinitions untypedNewDefs = osType2newPropDefs.remove(null);
        mergeAndAddToList(mergedDefs, untypedExistingDefs, untypedNewDefs);

        // merge the OS typed property definitions (both existing and new)
        for (OSType newDefOSType : osType2newPropDefs.keySet()) {
            // Removing matched types leaves only existing-only types in this map for the final
            // step.
            OSTypedPropertyDefinitions typedExistingDefs = osType2existingPropDefs.remove(newDefOSType);
            OSTypedPropertyDefinitions typedNewDefs = osType2newPropDefs.get(newDefOSType);
            mergeAndAddToList(mergedDefs, typedExistingDefs, typedNewDefs);
        }


        // account for any OS types that were only in the original set of existing definitions
        if (! osType2existingPropDefs.isEmpty()) {
            for (OSType osType : osType2existingPropDefs.keySet()) {
                OSTypedPropertyDefinitions remainingDefs = osType2existingPropDefs.get(osType);
                if (remainingDefs == null) {
                    throw new NullPointerException("failed lookup for OS type [" + osType + "] in map: " + osType2existingPropDefs);
                }
                mergedDefs.add(remainingDefs);
            }
        }

        // TODO: how does this get sorted?
        return CollectionHelper.collectionToArray(mergedDefs, new OSTypedPropertyDefinitions[mergedDefs.size()]);
    }

    /**
     * Appends one result for a pair: the new group alone, the existing group alone, their merge
     * when both are present, or nothing when both are null.
     */
    private void mergeAndAddToList(List<OSTypedPropertyDefinitions> mergedDefs,
                                              OSTypedPropertyDefinitions existingDefs, OSTypedPropertyDefinitions newDefs) {
        if (mergedDefs == null) {
            throw new NullPointerException("merged OS typed property definitions list is null");
        }

        if (existingDefs == null) {
            if (newDefs != null) {
                mergedDefs.add(newDefs);
            }
        }
        else {
            if (newDefs != null) {
                OSTypedPropertyDefinitions merge = merge(existingDefs, newDefs);
                mergedDefs.add(merge);
            }
            else {
                mergedDefs.add(existingDefs);
            }
        }
    }

    /**
     * Both groups must be non-null and share the same OS type, with two nulls counting as a match;
     * otherwise IllegalArgumentException or NullPointerException is thrown. The result is a new
     * object whose OS type is taken from the new group, equal to the existing one after the
     * checks, and whose definitions come from the name-based array merge.
     */
    private OSTypedPropertyDefinitions merge(OSTypedPropertyDefinitions existingDefs, OSTypedPropertyDefinitions newDefs) {
        if (existingDefs == null) {
            throw new NullPointerException("OS typed existing property definitions is null");
        }
        if (newDefs == null) {
            throw new NullPointerException("OS typed new property definitions is null");
        }

        if (existingDefs.getOsType() != null) {
            // A null new type fails equals here too, so a typed existing group cannot take an
            // untyped new one.
            if (! existingDefs.getOsType().equals(newDefs.getOsType())) {
                throw new IllegalArgumentException("OS type [" + newDefs.getOsType() + "] for new property definitions " +
                        "does not match OS type [" + existingDefs.getOsType() + "] for existing property definitions");
            }
        }
        else {
            if (newDefs.getOsType() != null) {
                throw new IllegalArgumentException("cannot merge [" + newDefs.getOsType() + "] typed new property definitions with untyped " +
                        "existing property definitions");
            }
        }

        OSTypedPropertyDefinitions merged = new OSTypedPropertyDefinitions();
        merged.setOsType(newDefs.getOsType());
        merged.setPropertyDefinitions(merge(existingDefs.getPropertyDefinitions(), newDefs.getPropertyDefinitions()));

        return merged;
    }
}

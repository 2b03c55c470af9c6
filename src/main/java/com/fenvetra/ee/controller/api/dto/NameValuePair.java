package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;
import com.fenvetra.ee.util.collections.EqualsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A simple object that encapsulates a name and value pair.
 *
 */
@GenProto
public class NameValuePair extends APersistentObject implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Shared zero-length array that the converters return for null or empty input. Callers get the
     * same instance every time.
     */
    @IgnoreProtoGen
    public static final NameValuePair[] EMPTY_NAME_VALUE_PAIR_ARRAY = new NameValuePair[0];

    @FieldPosition(2)
    private String name;

    @FieldPosition(3)
    private String value;

    /** Creates a new instance of NameValuePair */
    public NameValuePair()
    {
    }

    /**
     * Construct an instance with the specified name and value.
     * 
     * @param name
     * @param value
     */
    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /**
     * Helper constructor that converts the value to a string using the {@link Object#toString()}
     * method. A {@code null} value is kept as {@code null}.
     * 
     * @param name
     * @param value
     */
    public NameValuePair(String name, Object value)
    {
        // Uses the String constructor, so an Integer 42 becomes "42".
        this(name, value == null ? null : value.toString());
    }

    /**
     * Copies the name and value of this pair into the given pair.
     * 
     * @param dto
     */
    public void deepCopy(NameValuePair dto)
    {
        // Overwrites the target's name and value. The id from APersistentObject is not copied, and
        // a null target throws NullPointerException.
        dto.setName(name);
        dto.setValue(value);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "Name:" + name + ", Value:" + value;
    }

    /**
     * Both name and value are used in equals.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (EqualsUtil.safeCompareRefs(obj, this))
        {
            return true;
        }

        if (obj instanceof NameValuePair)
        {
            NameValuePair nvp = (NameValuePair) obj;
            // Two null names count as equal. The value is compared only once the names match.
            boolean equalsSoFar = getName() == null ? nvp.getName() == null : getName().equals(nvp.getName());
            if (!equalsSoFar)
            {
                return false;
            }

            return getValue() == null ? nvp.getValue() == null : getValue().equals(nvp.getValue());
        }

        return false;
    }

    /**
     * Both name and value are used in calculating the hash code. Calling hash code will not blow up
     * on nulls.
     */
    @Override
    public int hashCode()
    {
        // Example: ("a","b") gives 37*17+97 = 726, then 37*726+98 = 26960. A null name and a null
        // value give 37*629 = 23273.
        int result = 17;

        result = 37 * result + (getName() == null ? 0 : getName().hashCode());
        result = 37 * result + (getValue() == null ? 0 : getValue().hashCode());

        return result;
    }

    public void truncateTo(int maxNumberChars)
    {
        // Negative limits throw IllegalStateException. Zero turns a non-null name and value into
        // empty strings, and null fields stay null.
        if (maxNumberChars < 0)
        {
            throw new IllegalStateException("invalid max number chars: " + maxNumberChars);
        }
        String tmpName = this.name;
        if (tmpName != null)
        {
            // Math.min keeps substring in bounds, so strings shorter than the limit are kept
            // whole.
            this.name = tmpName.substring(0, Math.min(maxNumberChars, tmpName.length()));
        }
        
        String tmpValue = this.value;
        if (tmpValue != null)
        {
            this.value = tmpValue.substring(0, Math.min(maxNumberChars, tmpValue.length()));
        }
    }

    public static Map<String, String> convertNameValuePairsToMap(NameValuePair[] nameValues)
    {
        // HashMap keeps no order. A later pair with a duplicate name overwrites the earlier value,
        // and a null array gives an empty map.
        Map<String, String> nameValuePairs = new HashMap<String, String>();
        if (nameValues != null)
        {
            for (NameValuePair nameValue : nameValues)
            {
                nameValuePairs.put(nameValue.getName(), nameValue.getValue());
            }
        }
        return nameValuePairs;
    }

    public static Map<String, String> convertNameValuePairsToOrderedMap(NameValuePair[] nameValues)
    {
        // A duplicate name keeps the position of its first pair but the value of its last, because
        // re-putting a key does not move it in a LinkedHashMap.
        Map<String, String> nameValuePairs = new LinkedHashMap<String, String>();
        if (nameValues != null)
        {
            for (NameValuePair nameValue : nameValues)
            {
                nameValuePairs.put(nameValue.getName(), nameValue.getValue());
            }
        }
        return nameValuePairs;
    }

    public static NameValuePair[] convertMap(Map<String, String> nameValueMap)
    {
        NameValuePair[] nameValues;
        // The array order follows the map's key iteration order.
        if (nameValueMap == null || nameValueMap.size() == 0)
        {
            nameValues = EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        else
        {
            nameValues = new NameValuePair[nameValueMap.size()];
            int inx = 0;
            Iterator<String> iterator = nameValueMap.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                nameValues[inx] = new NameValuePair(key, nameValueMap.get(key));
                inx++;
            }
        }
        return nameValues;
    }

    public static NameValuePair[] convertMapToOrderedNameValuePairs(Map<String, String> nameValueMap)
    {
        if (nameValueMap == null)
        {
            return EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        // The TreeMap sorts by name, and a null key throws NullPointerException here. An empty map
        // falls through to convertMap and gets the shared empty array.
        Map<String, String> sortedMap = new TreeMap<String, String>(nameValueMap);
        return convertMap(sortedMap);
    }

    /**
     * Given an array of name value pairs, reconstruct it inserting into a tree map.
     * 
     * @param pairs
     * @return
     */
    public static NameValuePair[] orderNameValuePairs(NameValuePair[] pairs)
    {
        NameValuePair[] result;
        if (pairs == null || pairs.length == 0)
        {
            result = EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        else
        {
            // Null names cannot be sorted, so they are rejected.
            Map<String, NameValuePair> sortedMap = new TreeMap<String, NameValuePair>();
            // With duplicate names only the last pair survives, so the result can be shorter than
            // the input.
            for (NameValuePair pair : pairs)
            {
                if (pair.getName() == null)
                {
                    throw new IllegalArgumentException("name value pair cannot have a null name");
                }
                sortedMap.put(pair.getName(), pair);
            }

            // Values come out in ascending name order.
            result = CollectionHelper.collectionToArray(sortedMap.values(), new NameValuePair[sortedMap.size()]);
        }

        return result;
    }

    /**
     * Given a list of names, convert it to a nullvalued name value pair array.
     * 
     * @param list list of names.
     * @return NameValuePair array, where all values will be null.
     */
    public static NameValuePair[] convertListToOrderedNameValuePairs(List<String> list)
    {
        NameValuePair[] result;
        if (list == null || list.isEmpty())
        {
            result = EMPTY_NAME_VALUE_PAIR_ARRAY;
        }
        else if (list.size() == 1)
        {
            // Quick mode, single element does not need to be sorted.
            // handle the edge condition where we don't want to construct a name value pair with a null name
            String name = list.get(0);
            if (name == null)
            {
                throw new IllegalArgumentException("name value pair cannot have a null name");
            }

            // A single name needs no sort. Its value is null like every pair built by this method.
            result = new NameValuePair[] { new NameValuePair(name, null) };
        }
        else
        {
            // Sort a copy of the elements so that we end up with a sorted list
            ArrayList<String> copy = new ArrayList<String>(list);
            CollectionHelper.sort(copy);

            NameValuePair[] nameValuePairs = new NameValuePair[copy.size()];
            for (int i = 0; i < nameValuePairs.length; i++)
            {
                String name = copy.get(i);
                if (name == null)
                {
                    throw new IllegalArgumentException("name value pair cannot have a null name");
                }
                nameValuePairs[i] = new NameValuePair(name, null);
            }

            result = nameValuePairs;
        }

        return result;
    }

    /**
     * Returns the name value pair in the array of pairs whose name value matches name. If the pair
     * cannot be found null is returned.
     * 
     * @param pairs
     * @param name
     * @return
     */
    public static NameValuePair getByName(NameValuePair[] pairs, String name)
    {
        if (pairs == null)
        {
            return null;
        }

        // The first match in array order wins when names repeat. A null name argument never
        // matches, so it returns null.
        for (NameValuePair pair : pairs)
        {
            if (pair.getName().equals(name))
            {
                return pair;
            }
        }

        return null;
    }

    /**
     * Returns the value associated with the name value pair in the array of pairs whose name value
     * matches name. If the pair cannot be found null is returned.
     * 
     * @param pairs
     * @param name
     * @return
     */
    public static String safeGetValueByName(NameValuePair[] pairs, String name)
    {
        NameValuePair pair = getByName(pairs, name);
        // Null here means either no matching pair or a pair whose value is null.
        return pair == null ? null : pair.getValue();
    }

}

package com.fenvetra.ee.util.enums;

/**
 * Utilities for working with enum constants.
 */
public class EnumHelper {
	
	/**
	 * Prevent instantiation of this helper class
	 */
	private EnumHelper() {
		// empty
	}

    /**
     * Return the name of a passed in enum.
     *
     * @param enum1 A valid instance of an Enum to get the constant name for.
     * @param enumClass An unused value of the same enum type.
     * @param <E>  The type of the enum being passed in.
     *
     * @return The name of the enum constant.
     */
    public static <E extends Enum<E>> String getNameForEnumConstant(E enum1, E enumClass) {
        // The second argument only pins the type parameter E and is never read, so null is
        // accepted there. A null first argument throws NullPointerException.
        return enum1.name();
    }

    /**
     * 
     * Lookup the enum constant and return its name. This method does exactly the same as
     * {@link #getNameForEnumConstant(Enum, Enum) }, except using this named method.
     * 
     * 
     * @param enum1 A valid instance of an Enum to get the constant name for.
     * @param dummy An unused value of the same enum type.
     * @param <E>  The type of the enum being passed in.
     * 
     * @see #getNameForEnumConstant(Enum, Enum)
     *
     * @return The name of the enum constant.
     */
    public static <E extends Enum<E>> String getName(E enum1, E dummy) {
        return enum1.name();
    }

    /**
     * Return the enum instance for a given a string.
     * 
     * @param cls The class of the enum.
     * @param enumName The name of the enum.
     * @return  The enum that corresponds to that string.
     */
    public static <E extends Enum<E>> E getEnum(java.lang.Class<E> cls, String enumName) {
        // Matches the exact, case-sensitive constant name, not toString(). Throws
        // IllegalArgumentException for an unknown name and NullPointerException for a null name.
        return Enum.valueOf(cls, enumName);
    }

    
    /**
     * Identity-based, so the value can differ between JVM runs. Do not persist it.
     */
    public static int getHashCode(Enum enum1)
    {
    	return enum1.hashCode();
    }
    
    /**
     * Depends on declaration order; reordering the constants changes the result.
     */
    public static int getOrdinal(Enum enum1)
    {
    	return enum1.ordinal();
    }
}

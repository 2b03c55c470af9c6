/*
 * Root of the persisted objects, holding a numeric id and a version number. It has static helpers
 * to collect ids, find an object by id, build a hash from several values, and copy arrays. Setting
 * the id to 0 also resets the version to 0, so an object marked as unsaved never keeps a stale
 * version.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.util.Collection;

/**
 * The base class for any objects that are persisted in the application.
 */
@GenProto
public abstract class APersistentObject 
implements SingularitySerializable 
{
	  @IgnoreProtoGen
	  private static final long serialVersionUID = 1L;

          @FieldPosition(2)
	  private long id;
          @FieldPosition(3)
	  private int version;


	  public long getId() 
	  {
	    return this.id;
	  }

	  public void setId(long id) 
	  {
	    this.id = id;
	    if (id == 0)
	      setVersion(0);
	  }

	  public int getVersion() 
	  {
	    return this.version;
	  }

	  public void setVersion(int version) {
	    this.version = version;
	  }

	  /**
	   * A null array gives an empty result; otherwise the array is wrapped as a list and handed to
	   * the Collection overload, so both overloads produce ids in the same order.
	   */
	  public static long[] getIds(APersistentObject... objects)
	  {
	    if (objects == null)
	      return new long[0];
      
      return getIds(CollectionHelper.asList(objects));
	  }
	  
	  public static long[] getIds(Collection<? extends APersistentObject> objects)
	  {
	    if (objects == null)
	      return new long[0];
	    // The array length comes from the helper's size of the collection, and the loop fills it
	    // in iteration order.
	    long[] ids = new long[PersistentObjectHelper.size(objects)];
	    int i=0;
	    for (APersistentObject obj : objects)
	    {
	      ids[i++] = obj.getId();
	    }
	    return ids;
	  }
	  
	  /**
	   * Search the given objects for the one that has the given id.
	   */
	  public static <T extends APersistentObject> T getObject(long id, T... objects)
	  {
		// A null array gives null; otherwise the first object with a matching id wins, and a null
		// element throws NullPointerException.
		if (objects == null)
			return null;
	    for (T obj : objects)
	    {
	      if (obj.getId() == id)
	        return obj;
	    }
	    return null;
	  }
	  

	  /**
	   * Starts at 17 and folds each non-null value in as 37*result+hash; for the single argument
	   * "a" that is 37*17+97 = 726, and null arguments are skipped, so (null, "a") also gives 726,
	   * while no arguments give 17.
	   */
	  public static int calculateHashCode(Object... hashCodeArgs)
	  {
	    int result = 17;
	    for (Object hashCodeArg : hashCodeArgs) {
	      if (hashCodeArg != null) {
	        result = 37 * result + hashCodeArg.hashCode();
	      }
	    }
	    return result;
	  }
	  
	  /** Copies the given objects
	   */
	  @SuppressWarnings("unchecked")
      protected static <T extends APersistentObject> T[] getCopies(Class<T> clazz, T...objects)
	  {
	    return PersistentObjectHelper.getObjectCopies(clazz, objects);
	  }
	  
	  /** Default implementation of a copy of the persistent object.
	   * 
	   * @return copy made by PersistentObjectHelper
	   */
	  public APersistentObject copy() 
	    {
	        return PersistentObjectHelper.copyPersistentObject();
	    }
}

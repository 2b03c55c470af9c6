/*
 * Identifies an infrastructure entity by type and numeric id, plus an optional display string that
 * is left out of equality, hashing and serialization. equals and hashCode use only id and type, so
 * instances work as hash keys. Two static helpers convert between definition arrays and a map from
 * type to its set of ids. Custom serialization writes the type and then the id, and readObject
 * reads them back in that order.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Representation of an entity in the infrastructure
 */
@GenProto
public class EntityDefinition extends APersistentObject implements SingularitySerializable {
   
    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;
	
	@FieldPosition(2)
    private EntityType entityType;
	
	@FieldPosition(3)
    private long entityId;
    
    /**
     * Skipped by writeObject, so after deserialization it is null and toString falls back to the
     * type and id form.
     */
    @IgnoreProtoGen
    private transient String prettyToString;

    public EntityDefinition() {
    }

    public EntityDefinition(EntityType entityType, long entityId) {
        setEntityType(entityType);
        setEntityId(entityId);
    }

    public EntityDefinition(EntityType entityType) {
        this.entityType = entityType;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }
    /**
     * Returns a human-readable description of the entity, if available.
     * @return human-readable description of the entity, if available
     */
    public String getPrettyToString() {
        return prettyToString;
    }
    /**
     * Provides a human-readable description of the entity, if available.
     * @param prettyToString human-readable description of the entity, if available
     */
    public void setPrettyToString(String prettyToString) {
        this.prettyToString = prettyToString;
    }

    /**
     * Emits one definition per id, in the map's iteration order; for example, {T: {1, 2}} gives
     * (T,1) and (T,2). The map and each id set must be non-null, and a null id fails when unboxed
     * to long. An empty map gives an empty array.
     */
    public static EntityDefinition[] convertEntityDefinitionFromMap(Map<EntityType, Set<Long>> map) {
        ArrayList<EntityDefinition> defList = new ArrayList<EntityDefinition>();
        for (EntityType eType : map.keySet()) {
            Set<Long> idSet = map.get(eType);
            for (Long eId : idSet) {
                defList.add(new EntityDefinition(eType, eId));
            }
        }
        return CollectionHelper.collectionToArray(defList, new EntityDefinition[defList.size()]);
    }

    /**
     * Groups ids under their type, creating each set on first sight. A null array gives an empty
     * map, duplicates collapse into one entry, and a null type becomes a null key. Array elements
     * must be non-null.
     */
    public static Map<EntityType, Set<Long>> convertEntityDefinitionsToMap(EntityDefinition[] entityDefinitions) {
        Map<EntityType, Set<Long>> entityType2Ids = new HashMap<EntityType, Set<Long>>();
        if (entityDefinitions != null) {
            for (EntityDefinition entityDefinition : entityDefinitions) {
                Set<Long> idSet = entityType2Ids.get(entityDefinition.getEntityType());
                if (idSet == null) {
                    idSet = new HashSet<Long>();
                    entityType2Ids.put(entityDefinition.getEntityType(), idSet);
                }
                idSet.add(entityDefinition.getEntityId());
            }
        }
        return entityType2Ids;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof EntityDefinition) {
            EntityDefinition compareTo = (EntityDefinition) obj;
            if (getEntityId() == compareTo.getEntityId()) {
                if (getEntityType() == null) return compareTo.getEntityType() == null;
                return getEntityType().equals(compareTo.getEntityType());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves. For id 1 and a null
        // type this gives 37*17 + 1 = 630, then 37*630 + 0 = 23310.
        result = 37 * result + (int) (getEntityId() ^ (getEntityId() >>> 32));
        result = 37 * result + (getEntityType() == null ? 0 : getEntityType().hashCode());
        return result;
    }

    @Override
    public String toString() {
        if (prettyToString != null) return prettyToString;
        return "Type:" + entityType + ", id:" + entityId;
    }
    
    private void writeObject(ObjectOutputStream oos) throws IOException {
    	// prettyToString is transient and not written
    	oos.writeObject(entityType);
    	oos.writeLong(entityId);
    }
    
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException  {
    	try {
    		// An unresolvable type becomes null instead of failing the whole object. entityId is
    		// still read afterwards, and equals and hashCode accept a null type.
    		entityType=(EntityType) ois.readObject();
		} catch (InvalidObjectException e) {
			// we got an unknown enum
			entityType = null;
		}
		entityId = ois.readLong();
    }

}

package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

/**
 * Class contains a summary of information gained from a single diagnostic tool
 * An key is used to identify the data point for an application. A name/value map is also maintained
 */
@GenProto
public class ApplicationDiagnosticData extends AAppComponentConfigObject implements SingularitySerializable {

    /**
     * The stream layout is set by writeObject and readObject below; the VERSION string inside the
     * stream marks which fields follow.
     */
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    /**
     * Use this to form a key third level of key, http:ERROR_CODE for HTTP:
     */
    @IgnoreProtoGen
    public static final String HTTP_ERROR_CODE = "HTTP_ERROR_CODE";

    /**
     * Length for key
     */
    @IgnoreProtoGen
    public static final int MAX_KEY_LENGTH = 760;

    /**
     * Written after the key for every type except ERROR. readObject loads configEntities and
     * details only when the stream carries exactly this value.
     */
    @IgnoreProtoGen
    private static final String VERSION = "3";

    @FieldPosition(2)
    private String summary;
    @FieldPosition(3)
    private NameValuePair[] metaInfo;
    @FieldPosition(4)
    private String key;
    @FieldPosition(5)
    private boolean excluded;
    @FieldPosition(6)
    private long applicationComponentNodeId;
    @FieldPosition(7)
    private boolean applicationComponentDiagnosticData;
    @FieldPosition(8)
    private Date createdOn;
    @FieldPosition(9)
    private ApplicationDiagnosticDataType diagnosticType;
    @FieldPosition(10)
    private EntityDefinition[] configEntities;

    /**
     * Transient, so only the explicit write in writeObject carries it, and only for types other
     * than ERROR.
     */
    @FieldPosition(11)
    private transient byte[] details;

    /**
     * Left out of proto generation, and writeObject and readObject neither write nor restore it.
     */
    @IgnoreProtoGen
    private long detailsId;

    public ApplicationDiagnosticDataType getDiagnosticType() {
        return diagnosticType;
    }

    /**
     * Set the type. You may also need to call {@link #setUniqueKey(String)}
     * @param diagnosticType the type to set
     * @see ApplicationDiagnosticDataType
     */
    public void setDiagnosticType(ApplicationDiagnosticDataType diagnosticType) {
        this.diagnosticType = diagnosticType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Set the key
     *
     * @param key to set
     */
    public void setUniqueKey(String key) {
        // Makes the same assignment as setKey; readObject restores the key through this method.
        this.key = key;
    }

    public NameValuePair[] getMetaInfo() {
        return metaInfo;
    }

    /**
     * Varargs, so a call with no arguments stores an empty array, not null. An array argument is
     * stored as given, not copied.
     */
    public void setMetaInfo(NameValuePair ... metaInfo) {
        this.metaInfo = metaInfo;
    }

    /**
     * Is the object excluded?
     *
     * @return true if excluded
     */
    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public long getApplicationComponentNodeId() {
        return applicationComponentNodeId;
    }

    /**
     * To set the application component node id.
     */
    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    /**
     * Is this an application component data?
     *
     * @return true if application component , false otherwise
     */
    public boolean isApplicationComponentDiagnosticData() {
        return applicationComponentDiagnosticData;
    }

    /**
     * Set the application component
     *
     * @param applicationComponentDiagnosticData
     *         set to true if node, false otherwsie
     */
    public void setApplicationComponentDiagnosticData(boolean applicationComponentDiagnosticData) {
        this.applicationComponentDiagnosticData = applicationComponentDiagnosticData;
    }

    public long getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(long detailsId) {
        this.detailsId = detailsId;
    }

    /**
     * Replaces default field writing. Of this class's fields only the ones written here are kept,
     * so excluded, the node id, createdOn and detailsId are not carried.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.getName());
        out.writeObject(this.getSummary());
        out.writeObject(this.getDiagnosticType());
        out.writeObject(this.key);
        // A null type is not ERROR, so it gets the full payload. The order of writes here must
        // match readObject exactly.
        if (diagnosticType != ApplicationDiagnosticDataType.ERROR) {
            out.writeObject(VERSION);
            out.writeObject(metaInfo);
            out.writeObject(configEntities);
            out.writeObject(details);
        }
    }

    /**
     * Reads in the same order writeObject writes. For ERROR nothing past the key is read, so
     * metaInfo, configEntities and details stay unset.
     */
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        this.setName((String) in.readObject());
        this.setSummary((String) in.readObject());
        this.setDiagnosticType((ApplicationDiagnosticDataType) in.readObject());
        this.setUniqueKey((String) in.readObject());
        String version = null;
        if (getDiagnosticType() != ApplicationDiagnosticDataType.ERROR) {
            version = (String) in.readObject();
            this.setMetaInfo((NameValuePair[]) in.readObject());
        }
        // When the stream's version differs from VERSION, configEntities and details are not read
        // and stay unset.
        if (version != null && version.equals(VERSION)) {
            this.configEntities = (EntityDefinition[]) in.readObject();
            this.details = (byte[]) in.readObject();
        }
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Get entities that the diagnostic is associated with
     *
     * @return array of type {@link EntityDefinition}
     *
     * @see EntityDefinition
     */
    public EntityDefinition[] getConfigEntities() {
        return configEntities;
    }

    /**
     * Set entities that the diagnostic is associated with
     *
     * @param configEntities as a {@link EntityDefinition} array
     * @see EntityDefinition
     */
    public void setConfigEntities(EntityDefinition... configEntities) {
        this.configEntities = configEntities;
    }

    /**
     * Get the serialized diagnostic data
     *
     * @return a serialized representation of the diagnostic data
     */
    public byte[] getDetails() {
        return details;
    }

    /**
     * Set the serialized diagnostic data
     *
     * @param details the serialized diagnostic data
     */
    public void setDetails(byte[] details) {
        this.details = details;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ApplicationDiagnosticData");
        sb.append("{key='").append(key).append('\'');
        sb.append(", name=").append(this.getName());
        sb.append(", diagnosticType=").append(diagnosticType);
        // metaInfo and details are left out of this text.
        sb.append(", configEntities=").append(configEntities == null ? "null" : CollectionHelper.arrayToString(configEntities));
        sb.append(", summary='").append(summary).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

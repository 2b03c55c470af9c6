/*
 * Holds one snapshot of data gatherer settings: a long timestamp plus separate lists of HTTP
 * request, POJO and SQL gatherer configs, each exposed through a plain getter and setter. The
 * class carries @GenProto, and every data field carries a @FieldPosition number, while the
 * serialization version constant is marked @IgnoreProtoGen instead.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPRequestDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJODataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SQLDataGathererConfig;

import java.util.List;

@GenProto
public class ProtocolBufferDataGathererConfigs implements SingularitySerializable {
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    /**
     * Position numbers run 2 to 5 in declaration order, and no field here uses 1.
     */
    @FieldPosition(2)
    private long timestamp;
    @FieldPosition(3)
    private List<HTTPRequestDataGathererConfig> httpDataGathererConfigs;
    @FieldPosition(4)
    private List<POJODataGathererConfig> pojoDataGathererConfigs;
    @FieldPosition(5)
    private List<SQLDataGathererConfig> sqlDataGathererConfigs;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<HTTPRequestDataGathererConfig> getHttpDataGathererConfigs() {
        return httpDataGathererConfigs;
    }

    public void setHttpDataGathererConfigs(List<HTTPRequestDataGathererConfig> httpDataGathererConfigs) {
        this.httpDataGathererConfigs = httpDataGathererConfigs;
    }

    public List<POJODataGathererConfig> getPojoDataGathererConfigs() {
        return pojoDataGathererConfigs;
    }

    public void setPojoDataGathererConfigs(List<POJODataGathererConfig> pojoDataGathererConfigs) {
        this.pojoDataGathererConfigs = pojoDataGathererConfigs;
    }

    public List<SQLDataGathererConfig> getSqlDataGathererConfigs() {
        return sqlDataGathererConfigs;
    }

    public void setSqlDataGathererConfigs(List<SQLDataGathererConfig> sqlDataGathererConfigs) {
        this.sqlDataGathererConfigs = sqlDataGathererConfigs;
    }
}

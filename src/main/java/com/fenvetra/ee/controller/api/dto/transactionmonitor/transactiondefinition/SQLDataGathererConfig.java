/*
 * Holds a string match and an excluded SQL statement type for a data gatherer, and can be
 * deep-copied into another application.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;
import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class SQLDataGathererConfig extends ADataGathererConfig implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;


    @FieldPosition(value=2)
    private StringMatch match;
    
    @FieldPosition(value=3)
    private SQLStatementType excludeType;


    @Override
    public ADataGathererConfig deepCopy(Application app) {
        SQLDataGathererConfig copy = new SQLDataGathererConfig();

        copy.setApplicationId(app.getId());
        copy.setName(this.getName());
        copy.setAttachToNewDiscoveredBTs(this.isAttachToNewDiscoveredBTs());
        copy.setExcludeType(this.getExcludeType());

        StringMatch match = getMatch();
        if (match != null) {
            copy.setMatch(match.deepCopy());
        }

        return copy;
    }

    public StringMatch getMatch() {
        return match;
    }

    public void setMatch(StringMatch match) {
        this.match = match;
    }

    public SQLStatementType getExcludeType() {
        return excludeType;
    }

    public void setExcludeType(SQLStatementType excludeType) {
        this.excludeType = excludeType;
    }
}

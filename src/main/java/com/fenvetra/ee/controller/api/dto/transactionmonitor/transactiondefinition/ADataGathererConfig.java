package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.AAppConfigObject;
import com.fenvetra.ee.controller.api.dto.Application;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

/**
 * Base of the configurations that gather data (HTTP request, SQL, ...) in the business transactions
 * of an application.
 */
@GenProto
public abstract class ADataGathererConfig extends AAppConfigObject
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private boolean attachToNewDiscoveredBTs;

    /** Copy of this configuration that belongs to the given application. */
    public abstract ADataGathererConfig deepCopy(Application app);

    public boolean isAttachToNewDiscoveredBTs()
    {
        return attachToNewDiscoveredBTs;
    }

    public void setAttachToNewDiscoveredBTs(boolean attachToNewDiscoveredBTs)
    {
        this.attachToNewDiscoveredBTs = attachToNewDiscoveredBTs;
    }
}

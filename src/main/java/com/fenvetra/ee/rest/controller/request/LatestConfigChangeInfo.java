/*
 * Pairs any config payload with the timestamp of its latest change, with the payload type left to
 * the caller. Both fields can be replaced through setters after construction, and the class has no
 * no-argument constructor.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

public class LatestConfigChangeInfo<T> implements SingularitySerializable
{
    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;
    private long timestamp;
    /**
     * Can hold a single object or a collection, since T is not bounded.
     */
    private T configObjects;

    public LatestConfigChangeInfo(long timestamp, T configObjects)
    {
        this.timestamp = timestamp;
        this.configObjects = configObjects;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public T getConfigObjects()
    {
        return configObjects;
    }

    public void setConfigObjects(T configObjects)
    {
        this.configObjects = configObjects;
    }

}

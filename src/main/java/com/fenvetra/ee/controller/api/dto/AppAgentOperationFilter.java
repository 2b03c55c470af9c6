/*
 * Holds two criteria, an affected entity and a node id, that mirror two fields of
 * AppAgentOperation. The id is a primitive long, so an unset filter reads 0 rather than null.
 */
package com.fenvetra.ee.controller.api.dto;

public class AppAgentOperationFilter
{
  private EntityDefinition affectedEntity;
  private long applicationComponentNodeId;

  public EntityDefinition getAffectedEntity()
  {
    return this.affectedEntity;
  }

  public void setAffectedEntity(EntityDefinition affectedEntity)
  {
    this.affectedEntity = affectedEntity;
  }

  public long getApplicationComponentNodeId()
  {
    return this.applicationComponentNodeId;
  }

  public void setApplicationComponentNodeId(long applicationComponentNodeId)
  {
    this.applicationComponentNodeId = applicationComponentNodeId;
  }
}

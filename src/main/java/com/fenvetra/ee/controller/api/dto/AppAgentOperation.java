/*
 * Describes one operation run against an application agent: its name, the entity and node it
 * affects, name-value properties, status, start time and description, plus action and violation
 * GUID strings. Under @GenProto, each field except serialVersionUID and the two GUIDs carries a
 * @FieldPosition number, and those three are marked @IgnoreProtoGen instead.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

@GenProto
public class AppAgentOperation extends APersistentObject implements SingularitySerializable
{
    @IgnoreProtoGen
  private static final long serialVersionUID = 1L;

  /**
   * Positions in this class run from 2 to 8 without gaps, in declaration order.
   */
  @FieldPosition(2)
  private String operationName;

  @FieldPosition(3)
  private EntityDefinition affectedEntity;

  /**
   * The node id is a primitive long, so an unset id reads as 0, not null.
   */
  @FieldPosition(4)
  private long applicationComponentNodeId;

  /**
   * The properties array is stored and returned as given, so callers share it with this object.
   */
  @FieldPosition(5)
  private NameValuePair[] properties;

  @FieldPosition(6)
  private AppAgentOperationStatus status;

  /**
   * The start time is a plain long whose unit the code does not state, and it is 0 when never set.
   */
  @FieldPosition(7)
  private long startTime;

  @FieldPosition(8)
  private String description;

    @IgnoreProtoGen
  private String actionGUID;

    @IgnoreProtoGen
  private String violationGUID;

  public String getActionGUID()
  {
    return this.actionGUID;
  }

  public void setActionGUID(String actionGUID)
  {
    this.actionGUID = actionGUID;
  }

  public String getViolationGUID()
  {
    return this.violationGUID;
  }

  public void setViolationGUID(String violationGUID)
  {
    this.violationGUID = violationGUID;
  }

  public long getStartTime()
  {
    return this.startTime;
  }

  public void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public String getOperationName()
  {
    return this.operationName;
  }

  public void setOperationName(String operationName)
  {
    this.operationName = operationName;
  }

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

  public NameValuePair[] getProperties()
  {
    return this.properties;
  }

  public void setProperties(NameValuePair[] properties)
  {
    this.properties = properties;
  }

  public AppAgentOperationStatus getStatus()
  {
    return this.status;
  }

  public void setStatus(AppAgentOperationStatus status)
  {
    this.status = status;
  }

  public String getDescription()
  {
    return this.description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }
}

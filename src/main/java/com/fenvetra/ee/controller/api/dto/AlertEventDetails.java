/*
 * Adds alert data to EventDetails: the rule name, a time interval in minutes, and the conditions
 * that fired. The conditions can be held as the deprecated flat TriggeredCondition array or as an
 * AggregationScopeTriggeredConditions, which also names the entity and JMX pool. The two condition
 * fields are independent, so setting one neither fills nor clears the other.
 */
package com.fenvetra.ee.controller.api.dto;

public class AlertEventDetails extends EventDetails
{
  private static final long serialVersionUID = 1L;
  private String ruleName;
  private int timeIntervalMinutes;
  @Deprecated
  private TriggeredCondition[] triggeredConditions;
  private AggregationScopeTriggeredConditions conditions;

  public AlertEventDetails()
  {
  }

  /**
   * The name-value pairs go only to the parent constructor, and no alert field is filled from them
   * here.
   */
  public AlertEventDetails(NameValuePair[] nameValuePairs)
  {
    super(nameValuePairs);
  }

  public String getRuleName()
  {
    return this.ruleName;
  }

  public void setRuleName(String ruleName)
  {
    this.ruleName = ruleName;
  }

  public int getTimeIntervalMinutes()
  {
    return this.timeIntervalMinutes;
  }

  public void setTimeIntervalMinutes(int timeIntervalMinutes)
  {
    this.timeIntervalMinutes = timeIntervalMinutes;
  }

  public TriggeredCondition[] getTriggeredConditions()
  {
    return this.triggeredConditions;
  }

  public void setTriggeredConditions(TriggeredCondition[] triggeredConditions)
  {
    this.triggeredConditions = triggeredConditions;
  }

  public void setConditions(AggregationScopeTriggeredConditions conditions) {
    this.conditions = conditions;
  }

  public AggregationScopeTriggeredConditions getConditions() {
    return conditions;
  }
}

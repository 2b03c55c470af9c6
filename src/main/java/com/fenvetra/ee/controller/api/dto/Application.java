/*
 * Describes an application on top of what AScopedConfigObject holds: a description, template and
 * running flags, the time it started running, deploy and undeploy workflow ids, a visualization
 * and environment properties. Fields carry @FieldPosition numbers 2 to 9 under @GenProto. toString
 * prints the parent's text followed by the scalar fields.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;

import java.util.Date;

@GenProto
public class Application extends AScopedConfigObject {

    @IgnoreProtoGen
	private static final long serialVersionUID = 1L;

	@FieldPosition(2)
	private String description;
	@FieldPosition(3)
	private boolean template;
	@FieldPosition(4)
	private boolean running;
	/**
	 * Date is mutable and is stored and returned by reference, so a caller that changes the
	 * returned Date changes this object's value.
	 */
	@FieldPosition(5)
	private Date runningSince;
	@FieldPosition(6)
	private long deployWorkflowId;
	@FieldPosition(7)
	private long undeployWorkflowId;

	@FieldPosition(8)
	private ApplicationVisualization visualization;

	/**
	 * The environment properties array is held without copying, and the setter's parameter name
	 * differs from the field name.
	 */
	@FieldPosition(9)
	private NameValuePair [] environmentProperties;

    public long getDeployWorkflowId()
    {
      return this.deployWorkflowId;
    }
    public void setDeployWorkflowId(long deployWorkflowId)
    {
      this.deployWorkflowId = deployWorkflowId;
    }
    public long getUndeployWorkflowId()
    {
      return this.undeployWorkflowId;
    }
    public void setUndeployWorkflowId(long undeployWorkflowId)
    {
      this.undeployWorkflowId = undeployWorkflowId;
    }
    public String getDescription()
    {
      return this.description;
    }
    public void setDescription(String description)
    {
      this.description = description;
    }
    public boolean isTemplate()
    {
      return this.template;
    }
    public void setTemplate(boolean template)
    {
      this.template = template;
    }
    public boolean isRunning()
    {
      return this.running;
    }
    public void setRunning(boolean running)
    {
      this.running = running;
    }
	public Date getRunningSince() {
		return runningSince;
	}
	public void setRunningSince(Date runningSince) {
		this.runningSince = runningSince;
	}
	public void setVisualization(ApplicationVisualization visualization) {
		this.visualization = visualization;
	}
	public ApplicationVisualization getVisualization() {
		return visualization;
	}
	public NameValuePair[] getEnvironmentProperties() {
		return environmentProperties;
	}
	public void setEnvironmentProperties(NameValuePair[] envProperties) {
		this.environmentProperties = envProperties;
	}
	
	/**
	 * The output leaves out visualization and environmentProperties. Each field is separated by
	 * four spaces, for example "Application ( <parent text>    description = x    template = false
	 * ... unDeployWorkflowId = 0     )".
	 */
	@Override
	public String toString()
	{
		final String TAB = "    ";

		String retValue = "";

		// The label reads unDeployWorkflowId, which differs in case from the field name, so
		// anything matching on this text must use that spelling.
		retValue = "Application ( " + super.toString() + TAB + "description = "
			+ this.description + TAB + "template = " + this.template + TAB
			+ "running = " + this.running + TAB + "runningSince = "
			+ this.runningSince + TAB + "deployWorkflowId = "
			+ this.deployWorkflowId + TAB + "unDeployWorkflowId = "
			+ this.undeployWorkflowId + TAB + " )";

		return retValue;
	}

}

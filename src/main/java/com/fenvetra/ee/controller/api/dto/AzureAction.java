/*
 * An action that scales Azure instances up or down for an application component, optionally in a
 * given deployment slot and hosted service. deepCopy builds a fresh AzureAction, has
 * CustomAction.deepCopy fill the inherited parts for the given application, then copies the seven
 * fields declared here plus the application id. A field added to this class must also be copied in
 * deepCopy, or copies will lose it.
 */
package com.fenvetra.ee.controller.api.dto;

public class AzureAction extends CustomAction {
    
    private static final long serialVersionUID = 1L;

    private String applicationComponentName;
    private AzureActionType actionType;
    /**
     * Instance counts are plain ints: no range is checked, and no rule here ties min to max.
     */
    private int maxInstances;
    private int minInstances;
    private int instancestoSpawn;
    private AzureDeploymentSlotType deploymentSlotType;
    private String hostedServiceName;

    public String getApplicationComponentName() {
        return applicationComponentName;
    }

    public void setApplicationComponentName(String applicationComponentName) {
        this.applicationComponentName = applicationComponentName;
    }

    public AzureActionType getActionType() {
        return actionType;
    }

    public void setActionType(AzureActionType actionType) {
        this.actionType = actionType;
    }

    public int getMaxInstances() {
        return maxInstances;
    }

    public void setMaxInstances(int maxInstances) {
        this.maxInstances = maxInstances;
    }

    public int getMinInstances() {
        return minInstances;
    }

    public void setMinInstances(int minInstances) {
        this.minInstances = minInstances;
    }

    public int getInstancestoSpawn() {
        return instancestoSpawn;
    }

    public void setInstancestoSpawn(int instancestoSpawn) {
        this.instancestoSpawn = instancestoSpawn;
    }

    @Override
    public Action deepCopy(Application app) {
        // Every field copied below is a primitive, a String or an enum, so copying the value or
        // reference is enough to give the new action its own data.
        AzureAction newAction = new AzureAction();
        // Runs before the copies below, so the values set after it take precedence over anything
        // the base copy writes to the same fields.
        super.deepCopy(newAction, app);
        newAction.setActionType(this.getActionType());
        newAction.setApplicationComponentName(this.getApplicationComponentName());
        newAction.setApplicationId(this.getApplicationId());
        newAction.setInstancestoSpawn(this.getInstancestoSpawn());
        newAction.setMaxInstances(this.getMaxInstances());
        newAction.setMinInstances(this.getMinInstances());
        newAction.setDeploymentSlotType(this.getDeploymentSlotType());
        newAction.setHostedServiceName(this.getHostedServiceName());
        return newAction;
    }

    public void setDeploymentSlotType(AzureDeploymentSlotType deploymentSlotType){
        this.deploymentSlotType = deploymentSlotType;
    }

    public AzureDeploymentSlotType getDeploymentSlotType(){
        return this.deploymentSlotType;
    }

    public String getHostedServiceName() {
        return hostedServiceName;
    }

    public void setHostedServiceName(String hostedServiceName) {
        this.hostedServiceName = hostedServiceName;
    }


}

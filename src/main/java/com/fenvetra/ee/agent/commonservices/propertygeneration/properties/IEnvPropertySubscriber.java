/*
 * Receives each timeslice of environment properties that EnvironmentPropertiesService publishes.
 */
package com.fenvetra.ee.agent.commonservices.propertygeneration.properties;

public interface IEnvPropertySubscriber {
    public void publish(EnvPropertiesForTimeslice timeslice);
}

/*
 * Resolver that, after running, supplies the controller host, port and SSL setting.
 */
package com.fenvetra.ee.agent.resolver;

public interface IControllerInfoResolver extends IResolver {

    public ControllerInfo getControllerHostInfo();
}

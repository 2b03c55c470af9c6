/*
 * Resolver that supplies the IP addresses it found, as an array.
 */
package com.fenvetra.ee.agent.resolver;

public interface IIPAddressResolver extends IResolver {

    public String[] getIPAddresses();
}

/*
 * Prints three class loaders: the one that loaded MatchPointDiscoveryConfig, the one that loaded
 * System.out's class, and the current thread's context loader.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class MatchPointDiscoveryConfigMainTester {

    public static void main(String[] args) {

        System.out.println(MatchPointDiscoveryConfig.class.getClassLoader());
        // This line usually prints null, because PrintStream is loaded by the bootstrap loader.
        System.out.println(System.out.getClass().getClassLoader());
        System.out.println(Thread.currentThread().getContextClassLoader());
    }
}

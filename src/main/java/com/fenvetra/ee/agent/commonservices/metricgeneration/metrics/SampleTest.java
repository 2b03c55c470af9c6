/*
 * Holds an empty main method that runs and exits without doing anything.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class SampleTest {
    public static void main(String args[]) throws Exception
    {
    }
}

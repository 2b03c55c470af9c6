/*
 * Token iteration contract with countTokens, hasMoreTokens and nextToken.
 */
package com.fenvetra.ee.util.spi;

public interface IStringTokenizer
{
    int countTokens();

    boolean hasMoreTokens();

    String nextToken();
}

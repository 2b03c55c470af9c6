/*
 * Adapts java.util.StringTokenizer to IStringTokenizer, with each method delegating directly.
 * Tokens split on any single character in delimiters, empty tokens are skipped, and nextToken
 * throws NoSuchElementException once the tokens run out.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.spi.IStringTokenizer;

import java.util.StringTokenizer;

public class StringTokenizerImpl implements IStringTokenizer
{
    private final StringTokenizer tokenizer;

    public StringTokenizerImpl(String text, String delimiters)
    {
        tokenizer = new StringTokenizer(text, delimiters);
    }

    public int countTokens() { return tokenizer.countTokens(); }

    public boolean hasMoreTokens() { return tokenizer.hasMoreTokens(); }

    public String nextToken() { return tokenizer.nextToken(); }
}

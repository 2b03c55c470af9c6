/*
 * A single-constant enum whose escape and unescape turn the five XML special characters into their
 * named entities and back. escape works one character at a time through a switch, while unescape
 * matches against the ENTITIES table, so the two lists must stay in step.
 */
package com.fenvetra.ee.util.xml;

/**
 * Escapes text for use in XML element content and attribute values, and reverses it.
 */
public enum EscapeUtility
{
    XML;

    private static final String[][] ENTITIES = {
        {"&", "&amp;"}, {"<", "&lt;"}, {">", "&gt;"}, {"\"", "&quot;"}, {"'", "&apos;"}};

    public String escape(String text)
    {
        if (text == null)
        {
            return null;
        }
        // The extra capacity absorbs a few entity expansions before the builder has to grow.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public String unescape(String text)
    {
        // Returns the same instance when there is no '&', since nothing can need decoding.
        if (text == null || text.indexOf('&') < 0)
        {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length())
        {
            String entity = null;
            if (text.charAt(i) == '&')
            {
                // Only these five entities decode, and others such as &#39; stay literal. The text
                // is scanned once, so &amp;lt; becomes &lt; and not <.
                for (String[] e : ENTITIES)
                {
                    if (text.startsWith(e[1], i))
                    {
                        entity = e[1];
                        sb.append(e[0]);
                        break;
                    }
                }
            }
            if (entity != null)
            {
                i += entity.length();
            }
            else
            {
                // Unmatched characters, including a lone '&', are copied and the index moves on by
                // one.
                sb.append(text.charAt(i++));
            }
        }
        return sb.toString();
    }
}

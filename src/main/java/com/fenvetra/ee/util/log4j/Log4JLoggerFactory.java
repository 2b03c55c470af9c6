/*
 * Configures the global log4j setup from an XML file when constructed. A missing path, or one that
 * is not a regular file such as a directory, is rejected first with FileNotFoundException.
 */
package com.fenvetra.ee.util.log4j;

import org.apache.log4j.xml.DOMConfigurator;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Configures log4j from an XML config file.
 */
public class Log4JLoggerFactory
{
    public Log4JLoggerFactory(String configFile) throws FileNotFoundException
    {
        if (!new File(configFile).isFile())
        {
            throw new FileNotFoundException(configFile);
        }
        DOMConfigurator.configure(configFile);
    }
}

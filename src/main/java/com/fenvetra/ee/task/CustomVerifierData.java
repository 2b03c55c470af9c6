/*
 * Holds the settings of a verifier whose checking logic lives in a separately loaded class: the
 * class name, the classpath used to find it, whether jars in classpath directories are loaded, and
 * free-form properties passed to it. TaskReader fills one when the verifier type text is exactly
 * "custom-verifier". It then sets the shared timeout from the enclosing verifier element rather
 * than from the custom-verifier child.
 */
package com.fenvetra.ee.task;

import java.util.Properties;

/**
 * VerifierData representation for a CUSTOM type
 */
public class CustomVerifierData extends VerifierData
{
    private String implementationClassName;
    private String classpath;
    private boolean loadJarsInClassPathDirs;
    private Properties properties;

    public CustomVerifierData()
    {
        // Tags the instance in the inherited verifierType field, so code holding a plain
        // VerifierData can tell which subclass it has before casting.
        verifierType = VerifierType.CUSTOM_VERIFIER;
    }

    public String getImplementationClassName()
    {
        return implementationClassName;
    }

    public void setImplementationClassName(String implementationClassName)
    {
        this.implementationClassName = implementationClassName;
    }

    public String getClasspath()
    {
        return classpath;
    }

    public void setClasspath(String classpath)
    {
        this.classpath = classpath;
    }

    public boolean isLoadJarsInClassPathDirs()
    {
        return loadJarsInClassPathDirs;
    }

    public void setLoadJarsInClassPathDirs(boolean loadJarsInClassPathDirs)
    {
        this.loadJarsInClassPathDirs = loadJarsInClassPathDirs;
    }

    public Properties getProperties()
    {
        return properties;
    }

    public void setProperties(Properties properties)
    {
        this.properties = properties;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append("|nCustom Verifier Data -");
        sb.append("\nImpl Class Name ").append(implementationClassName);
        sb.append("\nClasspath ").append(classpath);
        sb.append("\nProperties ").append(properties);

        return sb.toString();
    }
}

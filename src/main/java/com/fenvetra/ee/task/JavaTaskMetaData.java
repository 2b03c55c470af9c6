/*
 * Describes a task implemented as a Java class: the class name, the classpath used to reach it,
 * whether jars inside classpath directories are loaded, and the names of a factory method and an
 * invoke method. TaskReader fills every field from a "java-task" element. It copies each tag's
 * text as given and validates none of them here.
 */
package com.fenvetra.ee.task;

/**
 * Meta Data for Java Tasks
 */
public class JavaTaskMetaData extends TaskMetaData
{
    private String implementationClassName;
    private String classpath;
    /**
     * Filled with Boolean.parseBoolean, so it is false unless the tag text is "true" in any letter
     * case.
     */
    private boolean loadJarsInClassPathDirs;    
    private String factoryMethod;
    private String invokeMethod;
    
    public JavaTaskMetaData()
    {
        // Sets the inherited taskType, so code holding a TaskMetaData can branch on TaskType.JAVA
        // before casting to this class.
        taskType = TaskType.JAVA;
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

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" Java Task Data [");
        sb.append("Impl Class: ").append(implementationClassName);
        sb.append("; ClassPath: ").append(classpath);
        sb.append("; Load Jars in Classpath Dir: ").append(this.loadJarsInClassPathDirs);
        sb.append("]");
        return sb.toString();
    }

    public void setFactoryMethod(String factoryMethod)
    {
        this.factoryMethod = factoryMethod;
    }

    public void setInvokeMethod(String invokeMethod)
    {
        this.invokeMethod = invokeMethod;
    }

    public String getFactoryMethod()
    {
        return factoryMethod;
    }
    
    public String getInvokeMethod()
    {
        return invokeMethod;
    }
}

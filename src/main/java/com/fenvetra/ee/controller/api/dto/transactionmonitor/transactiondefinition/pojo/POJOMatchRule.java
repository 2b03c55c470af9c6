/*
 * Holds a mutable match rule for plain method invocations and serves as the base of
 * DotNetRemotingMatchRule. The class is matched by a string match read according to
 * matchClassType, methods by an array of string matches, and the rule can also carry a display
 * name, a background-task flag, split configs and an exclusion match. The no-argument constructor
 * leaves every field null, false or 0; the three-argument one fills only the class type, class
 * match and method matches.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * Matches invocations of a plain Java method: a class (matched as the match type says) and a method.
 */
public class POJOMatchRule extends IMatchPointRule {

    private POJOMatchType matchClassType;
    private StringMatch classMatch;
    private StringMatch[] methodMatch;
    private String displayName;
    private boolean backgroundTask;
    /**
     * An array of SplitConfig entries, each with its own operation type and operation.
     */
    private SplitConfig[] splitConfig;
    /**
     * A single string match, not an array like methodMatch.
     */
    private StringMatch excludes;
    private int splitOperationType;
    private String splitOperation;

    public POJOMatchRule() {
    }

    /**
     * Stores the method-match array as given, so a caller that changes it later changes the rule.
     */
    public POJOMatchRule(POJOMatchType matchClassType, StringMatch classMatch, StringMatch[] methodMatch) {
        this.matchClassType = matchClassType;
        this.classMatch = classMatch;
        this.methodMatch = methodMatch;
    }

    public POJOMatchType getMatchClassType() {
        return matchClassType;
    }

    public void setMatchClassType(POJOMatchType matchClassType) {
        this.matchClassType = matchClassType;
    }

    public StringMatch getClassMatch() {
        return classMatch;
    }

    public void setClassMatch(StringMatch classMatch) {
        this.classMatch = classMatch;
    }

    public StringMatch[] getMethodMatch() {
        return methodMatch;
    }

    public void setMethodMatch(StringMatch[] methodMatch) {
        this.methodMatch = methodMatch;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isBackgroundTask() {
        return backgroundTask;
    }

    public void setBackgroundTask(boolean backgroundTask) {
        this.backgroundTask = backgroundTask;
    }

    public SplitConfig[] getSplitConfig() {
        return splitConfig;
    }

    public void setSplitConfig(SplitConfig[] splitConfig) {
        this.splitConfig = splitConfig;
    }

    public StringMatch getExcludes() {
        return excludes;
    }

    public void setExcludes(StringMatch excludes) {
        this.excludes = excludes;
    }

    public void setSplitOperationType(int splitOperationType) {
        this.splitOperationType = splitOperationType;
    }

    public void setSplitOperation(String splitOperation) {
        this.splitOperation = splitOperation;
    }
}

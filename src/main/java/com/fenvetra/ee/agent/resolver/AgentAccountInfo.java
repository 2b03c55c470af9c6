package com.fenvetra.ee.agent.resolver;

/**
 * Convenience class to carry and validate the controller account information
 * this agent will be using.
 */
public class AgentAccountInfo {
    /**
     * Account name used for authentication information for the controller
     */
    private final String accountName;
    /**
     * Account access key for authentication information for the controller
     */
    private final String accountAccessKey;

    /**
     * A constructor for the AgentAccountInfo.
     *
     * @param accountName
     * @param accountAccessKey
     * @throws NullPointerException if any passed in value is null
     */
    public AgentAccountInfo(String accountName, String accountAccessKey) {
        this(accountName, accountAccessKey, true);
    }

    /**
     * A constructor for the AgentAccountInfo.
     *
     * @param accountName
     * @param accountAccessKey
     * @throws NullPointerException if enforceNotNullValues is true and any
     *                              passed in value is null
     */
    public AgentAccountInfo(String accountName, String accountAccessKey,
                            boolean enforceNotNullValues) {
        // With enforcement off, either field may be null. That is why equals and hashCode handle
        // null.
        if (enforceNotNullValues) {
            if (accountName == null) {
                throw new NullPointerException("account name is null");
            }
            if (accountAccessKey == null) {
                throw new NullPointerException(
                        "account access key is null");
            }
        }
        this.accountName = accountName;
        this.accountAccessKey = accountAccessKey;
    }

    /**
     * Obtain the account name.
     *
     * @return the account name
     */
    public String getAccountName() {
        return this.accountName;
    }

    /**
     * Obtain the account access key.
     *
     * @return the account access key
     */
    public String getAccountAccessKey() {
        return this.accountAccessKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (o instanceof AgentAccountInfo) {
            AgentAccountInfo aai = (AgentAccountInfo) o;
            // Equal only when both name and access key match, with null matching null.
            return ((getAccountName() == null) ? aai.getAccountName() == null
                    : getAccountName().equals(aai.getAccountName()))
                    && ((getAccountAccessKey() == null) ? aai
                    .getAccountAccessKey() == null : getAccountAccessKey()
                    .equals(aai.getAccountAccessKey()));
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // use a prime number to reduce hash collisions
        int result = 17;
        // A null field adds -1. With both null the result is 17*37-1 = 628, then 628*37-1 = 23235.
        result = 37
                * result
                + (getAccountName() == null ? -1 : getAccountName()
                .hashCode());
        result = 37
                * result
                + (getAccountAccessKey() == null ? -1
                : getAccountAccessKey().hashCode());
        return result;
    }
}

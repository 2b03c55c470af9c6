package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;

/**
 * Base for resolvers that take the host id, controller info and account info from a cloud
 * instance's user data. Subclasses fetch that data and pass it to parseUserDataResponse.
 */
public abstract class ACloudInstanceUserDataResolver implements
        IHostIdentifierResolver, IControllerInfoResolver,
        IAgentAccountInfoResolver {
    protected final ILogger logger;
    /**
     * Lock object that arbitrates access to the unique host identifier,
     * controller host info, and account info obtained from a user data
     * response. These fields are initialized to non-null values once the
     * resolution is a success.
     */
    private final Object resolutionInfoLock = new Object();
    /**
     * The unique host identifier obtained from the user data response to aid us
     * in determining the node for this agent. Guarded by resolutionInfoLock.
     */
    private String uniqueHostId;
    /**
     * The controller host info obtained from the user data response to aid us
     * in determining which controller we are connecting to. Guarded by
     * resolutionInfoLock.
     */
    private ControllerInfo controllerInfo;
    /**
     * The account info obtained from the user data response to aid us in
     * determining which account in the controller this agent will connect to.
     * Guarded by resolutionInfoLock.
     */
    private AgentAccountInfo accountInfo;

    protected ACloudInstanceUserDataResolver(ILogger logger) {
        this.logger = logger;
    }

    /**
     * Return a name, used in logging, that identifies the cloud provider
     * this resolver is designed for.
     */
    public abstract String getName();

    /**
     * @see IResolver#run()
     */
    public abstract void run();

    /**
     * @see IResolver#cancelResolution()
     */
    public abstract void cancelResolution();

    /**
     * Cleans up the state left behind by a resolution run.
     */
    public abstract void cleanUpAfterRun();

    /**
     * @see IResolver#resolveAsync()
     */
    public boolean resolveAsync() {
        // Cloud resolvers always report that they resolve asynchronously.
        return true;
    }

    /**
     * @see IResolver#resolutionSucceeded()
     */
    public boolean resolutionSucceeded() {
        boolean result = false;
        synchronized (resolutionInfoLock) {
            // an AgentResolver is considered to have succeeded if it has
            // non-null values for the unique host id, controller host info,
            // and agent account info
            result = ((this.uniqueHostId != null)
                    && (this.controllerInfo != null) && (this.accountInfo != null));
        }
        return result;
    }

    /**
     * Method provided for use by concrete subclasses so a common way is used to
     * parse user data.
     *
     * @param userDataResponse the encoded agent resolution info
     */
    protected void parseUserDataResponse(String userDataResponse) {

        // Decoding is done outside the lock; only the field assignments below are guarded.
        AgentResolutionDecoder decoder = new AgentResolutionDecoder(userDataResponse,
                logger);

        if (decoder.isValidAgentResolutionInfo()) {// was user data set correctly?
            logger.info(getName()
                    + " found valid agent resolution info");
        } else {
            logger.info(getName()
                    + " did not find valid agent resolution info");
        }

        // All three fields are overwritten on every call with whatever the decoder parsed, and a
        // part it could not parse becomes null. So an invalid response can clear earlier values
        // and make resolutionSucceeded return false.
        synchronized (resolutionInfoLock) {
            this.controllerInfo = decoder.getControllerHostInfo();
            if (this.controllerInfo != null) {
                logger.info(getName()
                        + " using controller host name ["
                        + this.controllerInfo.getControllerHostName()
                        + "]");
                logger.info(getName()
                        + " using controller port ["
                        + this.controllerInfo.getControllerPort() + "]");
            }

            this.uniqueHostId = decoder.getUniqueHostIdentifier();
            if (this.uniqueHostId != null) {
                logger.info(getName()
                        + " using unique host identifier ["
                        + this.uniqueHostId + "]");
            }
            this.accountInfo = decoder.getAgentAccountInfo();
            if (this.accountInfo != null) {
                logger.info(getName() + " using account name ["
                        + this.accountInfo.getAccountName() + "]");
                // Only a mask is logged, never the access key value.
                logger.info(getName()
                        + " using account access key [****]");
            }
        }
    }

    /**
     * @see IHostIdentifierResolver#getUniqueHostIdentifier()
     */
    public String getUniqueHostIdentifier() {
        // Reads take the same lock as the writes in parseUserDataResponse, so a caller sees values
        // that were assigned together.
        synchronized (resolutionInfoLock) {
            return this.uniqueHostId;
        }
    }

    /**
     * @see IControllerInfoResolver#getControllerHostInfo()
     */
    public ControllerInfo getControllerHostInfo() {
        synchronized (resolutionInfoLock) {
            return this.controllerInfo;
        }
    }

    /**
     * @see IAgentAccountInfoResolver#getAgentAccountInfo()
     */
    public AgentAccountInfo getAgentAccountInfo() {
        synchronized (resolutionInfoLock) {
            return this.accountInfo;
        }
    }
}

package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.ILogger;

/**
 * Resolver that reads the agent resolution info from the user data of an AWS
 * instance.
 */
public class AWSResolver extends ACloudInstanceUserDataResolver {
    private final CloudInstanceDataWebServiceResolverHelper helper;

    /**
     * The helper has to be assigned before cleanUpAfterRun is called, since that method delegates
     * to it.
     */
    public AWSResolver(ILogger logger) {
        super(logger);
        // create the helper and pass ourself in as the user data resolver
        this.helper = new CloudInstanceDataWebServiceResolverHelper(this, logger);
        // start from a clean helper state
        cleanUpAfterRun();
    }

    /**
     * @see IResolver#getName()
     */
    @Override
    public String getName() {
        return "AWS Agent Resolver";
    }

    /**
     * @see IResolver#run()
     */
    @Override
    public void run() {
        logger.info(getName() + " is running");
        try {
            CloudInstanceDataWebServiceResolverHelper.WebServiceResponse wsResponse =
                    helper.connectToDataWebServiceAndParseResponse(true, false);
            // A null response skips parsing, so values from an earlier run are left as they were.
            if (wsResponse != null) {
                // parse the response from the web service
                parseUserDataResponse(wsResponse.userData);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so run returns normally. Success has to be read
            // through resolutionSucceeded.
            logger.error("Exception during " + getName() + " resolution", e);
        } finally {
            logger.info(getName() + " finished running");
        }
    }

    /**
     * @see IResolver#cancelResolution()
     */
    @Override
    public void cancelResolution() {
        // cancel the helper
        helper.cancelResolution();
    }

    /**
     * @see ACloudInstanceUserDataResolver#cleanUpAfterRun()
     */
    @Override
    public void cleanUpAfterRun() {
        // call the helper's cleanup
        helper.cleanUpAfterRun();
    }
}

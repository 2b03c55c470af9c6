package com.fenvetra.ee.agent.resolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class ResolverGroupHelper {

    /**
     * Runs the resolvers of the group, each wrapped in a ResolverWorker. Asynchronous resolvers run on their
     * own daemon thread, synchronous ones on the calling thread. One latch per resolver type blocks the calling
     * thread until either a resolver of that type succeeds or all resolvers of that type have finished.
     * Workers still running afterwards are asked to cancel, every resolver is cleaned up, and the results
     * are gathered into the group.
     *
     * @param resolverGroup Container for resolvers
     */
    static void executeResolvers(final ResolverGroup resolverGroup) throws InterruptedException {
        // Each latch starts at the number of resolvers of its type. A type with no resolvers gets
        // a zero latch, whose await returns at once.
        CountDownLatch controllerInfoResolverLatch = new CountDownLatch(resolverGroup.getNumberControllerInfoResolvers());
        CountDownLatch accountInfoResolverLatch = new CountDownLatch(resolverGroup.getNumberAgentAccountInfoResolvers());
        CountDownLatch agentRegistrationInfoResolverLatch = new CountDownLatch(resolverGroup.getNumberAgentRegistrationInfoResolvers());
        CountDownLatch hostIdResolverLatch = new CountDownLatch(resolverGroup.getNumberHostIdResolvers());
        CountDownLatch ipAddressResolverLatch = new CountDownLatch(resolverGroup.getNumberIPAddressResolvers());

        List<ResolverWorker> resolverWorkers = new ArrayList<ResolverWorker>();
        try {
            for (IResolver resolver : resolverGroup.resolvers) {
                // A resolver is skipped only when every type it serves already has an open latch.
                // That happens after a synchronous resolver of that type succeeded. Skipped
                // resolvers get no worker, so their outcome is never gathered.
                if (resolver instanceof IControllerInfoResolver && controllerInfoResolverLatch.getCount() > 0
                        || resolver instanceof IAgentAccountInfoResolver && accountInfoResolverLatch.getCount() > 0
                        || resolver instanceof IAgentRegistrationInfoResolver && agentRegistrationInfoResolverLatch.getCount() > 0
                        || resolver instanceof IHostIdentifierResolver && hostIdResolverLatch.getCount() > 0
                        || resolver instanceof IIPAddressResolver && ipAddressResolverLatch.getCount() > 0 ) {

                    ResolverWorker resolverWorker = new ResolverWorker(resolver);
                    if (resolver instanceof IControllerInfoResolver) {
                        // A multi-type resolver still receives a latch that is already zero.
                        // Counting down a zero latch does nothing.
                        resolverWorker.addControllerInfoResolverLatch(controllerInfoResolverLatch);
                    }

                    if (resolver instanceof IAgentAccountInfoResolver) {
                        resolverWorker.addAccountInfoResolverLatch(accountInfoResolverLatch);
                    }                    
                    if (resolver instanceof IAgentRegistrationInfoResolver) {
                        resolverWorker.addAgentRegistrationInfoResolverLatch(agentRegistrationInfoResolverLatch);
                    }   
                    if (resolver instanceof IHostIdentifierResolver) {
                        resolverWorker.addHostIdResolverLatch(hostIdResolverLatch);
                    }
                    if (resolver instanceof IIPAddressResolver) {
                        resolverWorker.addIPAddressResolverLatch(ipAddressResolverLatch);
                    }
                    // The worker is listed before it runs, so the finally block still cancels and
                    // cleans it up if run throws.
                    resolverWorkers.add(resolverWorker);
                    // Allow resolvers that want / must run sync the ability to do so.
                    if (resolver.resolveAsync()) {
                        resolverWorker.start();
                    } else {
                        // Calling run directly keeps the work on this thread, and the thread is
                        // never started. isAlive stays false, so this worker is never cancelled.
                        // An exception from the resolver propagates out of this method after the
                        // finally block.
                        resolverWorker.run();
                    }
                }
            }
            // Block until each resolver type has one successful resolver or all of its resolvers finished.
            controllerInfoResolverLatch.await();
            accountInfoResolverLatch.await();
            agentRegistrationInfoResolverLatch.await();
            hostIdResolverLatch.await();
            ipAddressResolverLatch.await();
        } finally {
            // All workers are signalled before any cleanup starts. Cleanup then runs for every
            // worker, including those that may still be running.
            for (ResolverWorker resolverWorker : resolverWorkers) {
                // If still running, ask it nicely to stop. Doesn't guarantee it will.
                if (resolverWorker.isAlive()) {
                    resolverWorker.cancelResolution();
                }
            }
            for (ResolverWorker resolverWorker : resolverWorkers) {
                resolverWorker.cleanUpAfterRun();
            }
        }
        // Gathering follows list order, not completion order. The first successful resolver in the
        // group wins even if another finished earlier.
        for (ResolverWorker resolverWorker : resolverWorkers) {
            resolverGroup.gatherResolutionOutcomeFrom(resolverWorker.getWrappedResolver());
        }
    }

    static class ResolverWorker extends Thread {

        private final IResolver wrappedResolver;
        private CountDownLatch controllerInfoResolverLatch;
        private CountDownLatch accountInfoResolverLatch;
        private CountDownLatch agentRegistrationInfoResolverLatch;
        private CountDownLatch hostIdResolverLatch;
        private CountDownLatch ipAddressResolverLatch;

        ResolverWorker(IResolver wrappedResolver) {
            // A daemon thread that ignores cancellation will not keep the JVM alive.
            super(wrappedResolver.getName());
            this.wrappedResolver = wrappedResolver;
            setDaemon(true);
        }

        IResolver getWrappedResolver() {
            return wrappedResolver;
        }

        void cancelResolution() {
            wrappedResolver.cancelResolution();
            // The resolver's own cancel comes first. The interrupt then wakes any blocking call
            // inside it.
            interrupt();
        }

        void cleanUpAfterRun() {
            wrappedResolver.cleanUpAfterRun();
        }

        private void addControllerInfoResolverLatch(CountDownLatch latch) {
            this.controllerInfoResolverLatch = latch;
        }

        private void addAccountInfoResolverLatch(CountDownLatch latch) {
            this.accountInfoResolverLatch = latch;
        }        
        private void addAgentRegistrationInfoResolverLatch(CountDownLatch latch) {
            this.agentRegistrationInfoResolverLatch = latch;
        }   
        private void addHostIdResolverLatch(CountDownLatch latch) {
            this.hostIdResolverLatch = latch;
        }

        private void addIPAddressResolverLatch(CountDownLatch latch) {
            this.ipAddressResolverLatch = latch;
        }

        @Override
        public void run() {
            // The finally block guarantees each latch is touched even when run throws. Without it,
            // await in executeResolvers would block for good.
            try {
                wrappedResolver.run();
            } finally {
                // If it succeeds, prematurely release all latches. The creating thread will continue along.
                // If run is invoked serially, it will not need to execute run for other resolver instances of the same resolving type.
                if (wrappedResolver.resolutionSucceeded()) {
                    // A success opens every latch this worker holds, so all types it serves stop
                    // waiting, not just one.
                    releaseLatches();
                } else {
                    countDownLatches();
                }
            }
        }

        /**
         * Each worker counts each held latch down once. A latch therefore reaches zero only after
         * all its resolvers have reported.
         */
        private void countDownLatches() {
            if (controllerInfoResolverLatch != null) {
                controllerInfoResolverLatch.countDown();
            }
            if (accountInfoResolverLatch != null) {
                accountInfoResolverLatch.countDown();
            }
            if (agentRegistrationInfoResolverLatch != null) {
                agentRegistrationInfoResolverLatch.countDown();
            }            
            if (hostIdResolverLatch != null) {
                hostIdResolverLatch.countDown();
            }
            if (ipAddressResolverLatch != null) {
                ipAddressResolverLatch.countDown();
            }
        }
        
        private void releaseLatches() {
            // Prematurely open all latches so this resolver group doesn't drag on.
            if (controllerInfoResolverLatch != null) {
                // Other workers may count down concurrently. Overshooting is harmless because
                // countDown at zero does nothing.
                while (controllerInfoResolverLatch.getCount() > 0) {
                    controllerInfoResolverLatch.countDown();
                }
            }

            if (accountInfoResolverLatch != null) {
                while (accountInfoResolverLatch.getCount() > 0) {
                    accountInfoResolverLatch.countDown();
                }
            }       
            if (agentRegistrationInfoResolverLatch != null) {
                while (agentRegistrationInfoResolverLatch.getCount() > 0) {
                    agentRegistrationInfoResolverLatch.countDown();
                }
            }            
            if (hostIdResolverLatch != null) {
                while (hostIdResolverLatch.getCount() > 0) {
                    hostIdResolverLatch.countDown();
                }
            }
            if (ipAddressResolverLatch != null) {
                while (ipAddressResolverLatch.getCount() > 0) {
                    ipAddressResolverLatch.countDown();
                }
            }
        }
    }
}

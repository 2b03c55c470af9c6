/*
 * Measures how long IMetricAggregator.report takes under contention, and exercises the moving
 * average and outlier checks of AdvancedAverageMetricAggregator, printing results to standard
 * output. The entry point is the main method nested in TestThread, which calls runOverheadTest for
 * four aggregator types in turn and then runMovingAverageTest. runOverheadTest starts worker
 * threads that share one aggregator, one Random and one Gatherer. Each worker adds its own timing
 * into the Gatherer's atomic counters, and the calling thread polls the finished-thread counter
 * until all workers are done before dividing the totals.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicIntegerImpl;
import com.fenvetra.ee.util.javaspecific.atomic.AgentAtomicLongImpl;
import com.fenvetra.ee.util.javaspecific.threads.AgentThreadImpl;
import com.fenvetra.ee.util.javaspecific.threads.IAgentRunnable;
import com.fenvetra.ee.util.spi.IAgentAtomicInteger;
import com.fenvetra.ee.util.spi.IAgentAtomicLong;
import com.fenvetra.ee.util.spi.IAgentThread;

import java.util.Random;

public class MetricAggregatorTests
{
    protected static void runOverheadTest(IMetricAggregator aggregator)
    {
        // With 50 threads each making 1,000,000 reports, totalInvocations reaches 50,000,000, well
        // within a long.
        int threadCount = 50;

        Gatherer gatherer = new Gatherer();

        Random random = new Random();

        for(int i=0; i<threadCount; i++)
        {
            IAgentThread testThread = new AgentThreadImpl(new TestThread(aggregator, random, gatherer));
            testThread.start();
        }

        // Polls every 100 ms instead of joining threads, and swallows interrupts so it keeps
        // waiting. The loop ends only once every worker has incremented finishedThreads, which
        // each does after adding its totals, so the sums read afterwards are complete.
        int finishedThreads = gatherer.finishedThreads.get();
        while(finishedThreads < threadCount)
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException ignore) {}
            finishedThreads = gatherer.finishedThreads.get();
        }

        // Integer division gives whole nanoseconds per call, averaged over all threads:
        // 2,500,000,000 ns over 50,000,000 calls prints 50.
        System.out.println("Avg overhead for " + threadCount + " concurrent threads = " + gatherer.totalNanoSecs.get()/gatherer.totalInvocations.get() + " nanosecs");

    }


    /**
     * Counters shared by all workers of one run; atomic so concurrent addAndGet calls from
     * different threads are not lost.
     */
    static private class Gatherer
    {
    	IAgentAtomicLong totalInvocations = new AgentAtomicLongImpl(0);
        IAgentAtomicLong totalNanoSecs = new AgentAtomicLongImpl(0);
        IAgentAtomicInteger finishedThreads = new AgentAtomicIntegerImpl(0);
    }

    static private class TestThread implements IAgentRunnable
    {
        private IMetricAggregator aggregator;
        private Random random;
        private Gatherer gatherer;

        public TestThread(IMetricAggregator aggregator, Random random, Gatherer gatherer)
        {
            this.aggregator = aggregator;
            this.random = random;
            this.gatherer = gatherer;
        }

        public void run()
        {
            int invocations = 1000000;
            // The timed span covers the whole report loop, including the Random calls that produce
            // values in 0..999.
            long startTime = System.nanoTime();
            for(int i=0; i<invocations; i++)
            {
                aggregator.report(random.nextInt(1000));
            }
            long endTime = System.nanoTime();

            gatherer.totalInvocations.addAndGet(invocations);
            gatherer.totalNanoSecs.addAndGet(endTime - startTime);
            // Incremented last so the polling loop never counts a thread as finished before its
            // totals have been added.
            gatherer.finishedThreads.incrementAndGet();
        }

        private static void runMovingAverageTest()
        {
            Random random = new Random();
            AdvancedAverageMetricAggregator agg = new AdvancedAverageMetricAggregator();
            agg.setMovingAverageDuration(120);
            int testDuration = 1200;
            for (int i = 0; i < testDuration; i++)
            {
                // Each outer iteration stands for one minute of traffic; the base value steps from
                // 100 to 200 at iteration 600, halfway through.
                int baseART = i < testDuration/2 ? 100 : 200;
                int requestsInMin = 10 + random.nextInt(50) ;
                for(int j=0; j<requestsInMin; j++)
                {
                    // Values spread -39..39 around the base; about one in twenty is replaced by
                    // base plus 0..99, which skews upward and produces outliers.
                    long val = baseART + random.nextInt(40) * (random.nextBoolean() ? 1 : -1);
                    if(random.nextInt(20) == 1)
                    {
                        val = baseART + random.nextInt(100);
                    }
                    // The value is checked before it is reported, so it does not shift its own
                    // threshold; with average 200 and std dev 20, 270 prints as extremely slow and
                    // 250 as slow.
                    if(agg.isMovingAverageReady())
                    {
                        if(val > agg.getMovingAverage() + 3.0F * agg.getMovingStdDev())
                        {
                            System.out.println("Extremely slow outlier: " + val);
                        }
                        else if(val > agg.getMovingAverage() + 2.0F * agg.getMovingStdDev())
                        {
                            System.out.println("Slow outlier: " + val);
                        }
                    }
                    agg.report(val);
                }
                // Closing the interval once per outer iteration is what feeds successive values
                // into the moving average.
                agg.aggregate();
                System.out.println("After min " + i + ": LastMinAvg=" + agg.getLastAggregatedValue() + ", " + (agg.isMovingAverageReady() ? "Moving Avg=" + agg.getMovingAverage() + ", Moving StdDev=" + agg.getMovingStdDev() : "Moving Avg not ready"));
            }
        }

        public static void main(String[] args) throws Exception
        {
            runOverheadTest(new SumMetricAggregator());
            runOverheadTest(new AverageMetricAggregator());
            runOverheadTest(new ObservationMetricAggregator());
            runOverheadTest(new ObservationForeverIncreasingMetricAggregator());
            runMovingAverageTest();
        }
    }


}

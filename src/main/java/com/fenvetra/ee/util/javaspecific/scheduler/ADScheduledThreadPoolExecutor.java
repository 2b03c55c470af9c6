/*
 * Package-private ScheduledThreadPoolExecutor whose constructors pass straight to the superclass.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

class ADScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor
{
    ADScheduledThreadPoolExecutor(int corePoolSize)
    {
        super(corePoolSize);
    }

    ADScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory)
    {
        // threadFactory decides how the pool's threads are created.
        super(corePoolSize, threadFactory);
    }
}

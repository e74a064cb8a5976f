/*
 * Builds ThreadPoolExecutors whose threads carry a caller-given name prefix and end after 15 idle
 * seconds. The fixed variant keeps a set thread count and queues extra tasks. The cached variant
 * hands each task to an idle thread or starts a new one. Threads come from NamedThreadFactory as
 * normal-priority, non-daemon threads.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    private static final int KEEP_ALIVE_SECONDS = 15;

    /**
     * @param threadNum 相当于coreSize和maxSize
     * @return 返回一个核心线程可超时回收的线程池
     */
    public static ThreadPoolExecutor newThreadPool(int threadNum, LinkedBlockingQueue<Runnable> workQueue, String threadName) {
        // Core and max are both threadNum, so once every thread is busy, tasks wait in workQueue;
        // a threadNum of 0 or less makes the constructor throw IllegalArgumentException.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(threadNum, threadNum,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                workQueue, new NamedThreadFactory(threadName));
        // Lets core threads end after the keep-alive too, so an idle pool shrinks to zero threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    public static ThreadPoolExecutor newFixedThreadPool(int threadNum, String threadName) {
        return newThreadPool(threadNum, new LinkedBlockingQueue<>(), threadName);
    }

    /**
     * 这是一个随来随取的线程池，即没有固定核心线程数
     */
    public static ThreadPoolExecutor newCachedThreadPool(String threadName) {
        // A SynchronousQueue holds no task, so each submission goes to an idle thread or a new
        // one.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new SynchronousQueue<>(),
                new NamedThreadFactory(threadName));
    }

    static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String threadName) {
            namePrefix = ThreadNames.prefix(threadName);
            group = Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(Runnable r) {
            // Thread names are the prefix plus a counter from 1 kept per factory, so the first two
            // end in "1" and "2"; stack size 0 means the platform default.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // Threads inherit daemon status and priority from their creator, so both are reset.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}

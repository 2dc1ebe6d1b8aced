/*
 * Eagerly created singleton that wraps one fixed-size thread pool for background Runnables.
 */
package pub.ydl.android.java;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {

    private static ThreadPoolUtil mInstance = new ThreadPoolUtil();

    /**
     * One hour, which applies only to threads above the core size; here that number is zero.
     */
    private long keepAliveTime = 1;
    private TimeUnit unit = TimeUnit.HOURS;

    /**
     * Example: 4 processors give 4 * 2 + 1 = 9 core threads, and the maximum equals the core size.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private int maximumPoolSize = this.corePoolSize;

    /**
     * With the unbounded LinkedBlockingQueue, tasks beyond the 9 running ones wait in the queue
     * instead of adding threads, and AbortPolicy throws only once the queue holds
     * Integer.MAX_VALUE tasks or the pool is shut down.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy());

    private ThreadPoolUtil(){
    }

    public static ThreadPoolUtil getInstance(){
        return mInstance;
    }

    /**
     * Removes a task only while it is still queued; a task that is already running keeps running.
     */
    public void cancle(Runnable run){
        if(run != null){
            executor.remove(run);
        }
    }

    /**
     * A null task is ignored rather than reaching the executor, which would throw.
     */
    public void execute(Runnable run){
        if(run != null){
            executor.execute(run);
        }
    }

}

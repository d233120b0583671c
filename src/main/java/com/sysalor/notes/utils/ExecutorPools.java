/*
 * Hands out executors by numeric kind. Each one is cached under a key built from the identifier
 * and reused as long as its weak reference still holds it. Once nothing else refers to a pool, the
 * garbage collector may clear it, and the next call for that kind creates a fresh pool. Callers
 * should keep their own reference to stay on the same executor.
 */
package com.sysalor.notes.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @describe 线程池
 */
public abstract class ExecutorPools {
    /**
     * Weak references only, so the cache alone does not keep a pool alive.
     */
    private static HashMap<String, WeakReference<ExecutorService>> executorCache = new HashMap<>();

    public static ExecutorService getExecutor(int identifier) {
        return getNamedExecutor(identifier, "default");
    }

    public static ExecutorService getNamedExecutor(int identifier, String name) {
        // The key is built from the identifier alone. For example, 3 gives "3_", so every request
        // with identifier 3 maps to the same cached executor.
        String key = identifier + "_";
        WeakReference<ExecutorService> serviceWeakReference = executorCache.get(key);
        if (serviceWeakReference != null) {
            if (serviceWeakReference.get() != null) {
                return serviceWeakReference.get();
            }
            // A cleared reference is removed here, and a new pool created below replaces it.
            executorCache.remove(key);
        }
        ExecutorService executorService = null;
        // 1 and any unlisted id get 4 core threads with no upper bound. Extra threads die after
        // 60s idle, and the SynchronousQueue hands each task straight to a thread. 2 gets one
        // fixed thread per available processor. 3 is a scheduler with 3 core threads. 4 is a
        // single worker thread. 5 is a single-thread scheduler. Scheduling methods need a cast,
        // because the return type is ExecutorService.
        switch (identifier) {
            case 1:
                executorService = new ThreadPoolExecutor(4, Integer.MAX_VALUE,
                        60L, TimeUnit.SECONDS,
                        new SynchronousQueue<>());
                break;
            case 2:
                executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
                break;
            case 3:
                executorService = Executors.newScheduledThreadPool(3);
                break;
            case 4:
                executorService = Executors.newSingleThreadExecutor();
                break;
            case 5:
                executorService = Executors.newScheduledThreadPool(1);
                break;
            default:
                executorService = new ThreadPoolExecutor(4, Integer.MAX_VALUE,
                        60L, TimeUnit.SECONDS,
                        new SynchronousQueue<>());
                break;
        }
        if (null != executorService) {
            executorCache.put(key, new WeakReference<>(executorService));
        }
        return executorService;
    }
}

/*
 * Exposes one shared ExecutorService that ExecutorFactory builds once, at class load, with threads
 * named GAC_Executor; getExecutor always returns that same instance.
 */
package api.core;

import concurrent.NamedThreadFactory;
import executors.ExecutorFactory;

import java.util.concurrent.ExecutorService;

/**
 * Holds the shared executor used for background work.
 */
public abstract class BackgroundExecutors {
    public static final ExecutorService executor =
            ExecutorFactory.getInstance().newExecutor(2, new NamedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return executor;
    }
}

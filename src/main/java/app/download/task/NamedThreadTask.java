/*
 * Runs a subclass's execute() under a temporary thread name, then restores the previous name and
 * calls onComplete() whether execute returns, is interrupted or throws. An InterruptedException
 * also re-sets the interrupt flag before onInterrupted is called.
 */
package app.download.task;

/**
 * To set running thread name, 'NamedThread' is more convenience sometimes.
 */
public abstract class NamedThreadTask implements Runnable {

    public final String threadName;

    public NamedThreadTask(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final void run() {
        final String mThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(threadName);
        try {
            execute();
        } catch (InterruptedException e) {
            // Catching the exception cleared the flag; setting it again lets later code on this
            // thread see the interrupt.
            Thread.currentThread().interrupt();
            onInterrupted(e);
        } finally {
            Thread.currentThread().setName(mThreadName);
            onComplete();
        }
    }

    public abstract void execute() throws InterruptedException;

    public abstract void onComplete();

    public abstract void onInterrupted(InterruptedException e);
}

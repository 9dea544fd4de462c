/*
 * Runs a ReaderSwitchTask while holding the given lock, and calls notifyAll in finally even if the
 * task throws, so threads waiting on that lock are woken.
 */
package ibox.pro.sdk.external;

public final class NotifyingRunnable implements Runnable
{
    public final Object lock;
    public final Runnable task;

    public NotifyingRunnable(Object lock, ReaderSwitchTask task)
    {
        this.lock = lock;
        this.task = task;
    }

    public void run()
    {
        synchronized (lock)
        {
            try
            {
                task.run();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                lock.notifyAll();
            }
        }
    }
}

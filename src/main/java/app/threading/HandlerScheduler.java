/*
 * An RxJava Scheduler that runs tasks by posting Android Handler messages, so work executes on
 * whichever thread serves the handler's Looper. scheduleDirect posts one ScheduledRunnable, which
 * is also the returned Disposable. createWorker returns a HandlerWorker that tags each message
 * with itself, so dispose() can drop all of that worker's pending messages at once. async is set
 * false by the only constructor, so messages are not marked asynchronous.
 */
package app.threading;

import io.reactivex.Scheduler;

import io.reactivex.plugins.RxJavaPlugins;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        async = false;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // toMillis truncates, so a delay of 500 microseconds is posted as 0 ms and runs on the
        // next loop pass.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {

        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void dispose() {
            // removeCallbacks drops the message only while it is still queued. A task already
            // running is not interrupted, and disposed is set either way.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void run() {
            try {
                runnable.run();
            } catch (Throwable throwable) {
                // A Throwable from the task is handed to RxJavaPlugins.onError instead of leaving
                // run() directly.
                RxJavaPlugins.onError(throwable);
            }
        }
    }

    public static final class HandlerWorker extends Worker {

        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // Setting disposed first makes later schedule calls return EmptyDisposable.
            // removeCallbacksAndMessages(this) then drops every queued message whose obj is this
            // worker.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        @SuppressLint("NewApi")
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            if (runnable == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
            Message message = Message.obtain(handler, scheduled);
            // Tagging the message with this worker is what lets dispose() remove it by token.
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // If dispose ran between the first check and sendMessageDelayed, its removal may have
            // missed this message, so the message is removed here and the caller gets
            // EmptyDisposable.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }
    }
}

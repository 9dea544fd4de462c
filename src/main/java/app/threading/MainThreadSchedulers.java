/*
 * Exposes one shared HandlerScheduler whose Handler is bound to the main looper, so its work runs
 * on the main thread. The nested holder's static initializer creates it. The outer static block
 * rejects a null instance and rethrows any failure through ExceptionHelper.wrapOrThrow before
 * assigning mainScheduler.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;

public final class MainThreadSchedulers {

    public static final HandlerScheduler mainScheduler;

    static {
        try {
            HandlerScheduler scheduler = MainThreadHolder.instance;
            Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        mainScheduler = MainThreadHolder.instance;
    }

    // Scheduler that posts its work to the main looper.
    public static final class MainThreadHolder {
        public static final HandlerScheduler instance;

        static {
            Handler handler = new Handler(Looper.getMainLooper());
            instance = new HandlerScheduler(handler);
        }
    }
}

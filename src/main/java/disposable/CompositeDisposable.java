package disposable;

import containers.DisposableContainer;

import checks.NullChecks;

import errors.Errors;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;

/**
 * Changes happen under synchronized(this). The volatile disposed lets unlocked fast-path checks
 * see another thread's dispose. After dispose(), nothing is kept.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    public io.reactivex.internal.util.b_2<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Keeps disposing after a failure. Null slots fail instanceof and are skipped. One failure is
     * rethrown alone, several are wrapped in a CompositeException.
     */
    public static void disposeAll(io.reactivex.internal.util.b_2 set) {
        if (set == null) {
            return;
        }
        Object[] keys = set.d;
        ArrayList failures = null;
        for (Object obj : keys) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable error) {
                    Errors.throwIfFatal(error);
                    if (failures == null) {
                        failures = new ArrayList();
                    }
                    failures.add(error);
                }
            }
        }
        if (failures != null) {
            if (failures.size() == 1) {
                throw ExceptionHelper.a((Throwable) failures.get(0));
            }
            throw new CompositeException(failures);
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        io.reactivex.internal.util.b_2<Disposable> set;
        // Rechecked under the lock because another thread may have disposed between the two
        // checks.
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        // Runs outside the monitor, so entries' dispose() code never executes while this lock is
        // held.
        disposeAll(set);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean add(Disposable d) {
        NullChecks.requireNonNull(d, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    io.reactivex.internal.util.b_2<Disposable> set = this.disposables;
                    if (set == null) {
                        // Created on first add, so a composite that never receives a resource
                        // allocates no set.
                        set = new io.reactivex.internal.util.b_2<>(16);
                        this.disposables = set;
                    }
                    set.a(d);
                    return true;
                }
            }
        }
        // Already disposed: the resource is disposed right away instead of being added.
        d.dispose();
        return false;
    }

    /**
     * delete alone leaves the resource live; remove also disposes it, but only if it was present.
     */
    @Override
    public final boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable disposables) {
        NullChecks.requireNonNull(disposables, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            io.reactivex.internal.util.b_2<Disposable> set = this.disposables;
            if (set == null) {
                return false;
            }
            Object[] keys = set.d;
            int mask = set.a;
            // Open addressing: start at the mixed hash slot and probe linearly.
            int hashCode = disposables.hashCode() * (-1640531527);
            // Folding the high half into the low bits lets small masks use them: a mixed hash of
            // 0x00010000 with mask 15 gives index 1, not 0.
            int index = (hashCode ^ (hashCode >>> 16)) & mask;
            Object obj = keys[index];
            if (obj != null) {
                if (!obj.equals(disposables)) {
                    do {
                        index = (index + 1) & mask;
                        obj = keys[index];
                        // An empty slot ends the probe chain, so the resource is not in the set.
                        if (obj == null) {
                            return false;
                        }
                    } while (!obj.equals(disposables));
                }
                set.b(index, mask, keys);
                return true;
            }
            return false;
        }
    }

    /**
     * Unlike dispose(), leaves disposed false, so later add calls are still accepted and kept.
     */
    public final void clear() {
        if (this.disposed) {
            return;
        }
        io.reactivex.internal.util.b_2<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }
}

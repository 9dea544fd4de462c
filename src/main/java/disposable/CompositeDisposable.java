/*
 * Collects Disposable resources so they can be disposed together. It uses a volatile flag and a
 * lazily created hash set that is guarded by the instance lock. Every mutator checks the flag both
 * before and inside the lock, so nothing is stored after dispose(). dispose() and clear() both
 * detach the set under the lock and dispose its contents outside the lock; only dispose() also
 * ends the container's life.
 */
package disposable;

import containers.DisposableContainer;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Disposes every element even when some of them throw. Fatal errors are rethrown at once and
     * others are collected. One failure is rethrown through ExceptionHelper.wrapOrThrow, two or
     * more are bundled into a CompositeException. The instanceof test also skips null entries in
     * the key array.
     */
    public static void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        Object[] keys = set.keys();
        ArrayList failures = null;
        for (Object obj : keys) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable error) {
                    Exceptions.throwIfFatal(error);
                    if (failures == null) {
                        failures = new ArrayList();
                    }
                    failures.add(error);
                }
            }
        }
        if (failures != null) {
            if (failures.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) failures.get(0));
            }
            throw new CompositeException(failures);
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Setting the flag and detaching the set under the lock means only one caller obtains
            // the set, so each resource is disposed at most once, and no lock is held while
            // resources are disposed.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        // The set is created only on the first add, with an initial capacity of
                        // 16.
                        set = new OpenHashSet<>(16);
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Already disposed: the resource is disposed right away instead of being added.
        d.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable d) {
        // Unlike delete, remove also disposes the resource, but only when it was found; an absent
        // resource is left untouched.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable disposables) {
        ObjectHelper.requireNonNull(disposables, "disposables is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set == null) {
                return false;
            }
            // The set's own open-addressing probe finds the resource and frees its slot.
            return set.remove(disposables);
        }
    }

    public final void clear() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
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

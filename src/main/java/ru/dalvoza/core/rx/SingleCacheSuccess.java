/*
 * Caches the success value of a source Single and replays it to later subscribers, while a
 * validity policy can send a new subscriber back to the source. Subscribers sit in a copy-on-write
 * array swapped by compare-and-set: EMPTY while idle, the pending observers while the source runs,
 * and the TERMINATED marker after success. subscribeActual adds the observer and subscribes the
 * source once per cycle. onSuccess stores the value and flushes the array, and onError clears it
 * so the next subscriber tries the source again.
 */
package ru.dalvoza.core.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleCacheSuccess<T> extends Single<T> implements SingleObserver<T> {

  /**
   * isValid is checked only when a value is already cached, and a true result makes
   * subscribeActual drop the cache and resubscribe; refresh is called each time a new value is
   * stored.
   */
  public interface CacheValidity {
    void refresh();

    boolean isValid();
  }

  /**
   * EMPTY and TERMINATED are both zero-length, so they are told apart only by reference;
   * removeDisposable returns early on either.
   */
  public static final CacheDisposable[] EMPTY = new CacheDisposable[0];

  public static final CacheDisposable[] TERMINATED = new CacheDisposable[0];

  /**
   * Only the subscriber whose getAndSet flips this from false subscribes the source; onError or an
   * invalid cache sets it back to false.
   */
  public final AtomicBoolean subscribed;
  public final AtomicReference<CacheDisposable<T>[]> disposables;
  public final Single<T> source;
  public final CacheValidity validity;
  /**
   * Written in onSuccess before the array becomes TERMINATED, so a subscriber that reads
   * TERMINATED also sees this value.
   */
  public T value;

  public SingleCacheSuccess(Single<T> source, CacheValidity validity) {
    this.subscribed = new AtomicBoolean();
    this.source = source;
    this.validity = validity;
    //noinspection unchecked
    this.disposables = new AtomicReference<CacheDisposable<T>[]>(EMPTY);
  }

  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    CacheDisposable<T> cacheDisposable = new CacheDisposable<>(observer, this);
    // onSubscribe runs before the observer is added, so it may already be disposed; the check
    // after the compareAndSet covers that.
    observer.onSubscribe(cacheDisposable);

    AtomicReference<CacheDisposable<T>[]> disposables = this.disposables;
    // the validity policy decides whether a cached value is dropped and the source subscribed again
    if (disposables.get() == TERMINATED && validity.isValid()) {
      disposables.set(EMPTY);
      subscribed.set(false);
    }

    while (true) {
      CacheDisposable<T>[] previousList = disposables.get();
      if (previousList == TERMINATED) {
        // The cached value is delivered on the subscribing thread without entering the list.
        observer.onSuccess(this.value);
        return;
      }

      int len = previousList.length;
      // A new array one slot longer, e.g. two observers become three with this one last, so loops
      // over the old array are unaffected.
      CacheDisposable<T>[] next = new CacheDisposable[len + 1];
      System.arraycopy(previousList, 0, next, 0, len);
      next[len] = cacheDisposable;

      if (disposables.compareAndSet(previousList, next)) {
        // It was disposed while being added, and dispose() may have found nothing to remove, so remove
        // it here.
        if (cacheDisposable.get()) {
          removeDisposable(cacheDisposable);
        }
        // The observer is already listed here, so a source that succeeds synchronously inside
        // subscribe still reaches it.
        if (!subscribed.getAndSet(true)) {
          this.source.subscribe(this);
        }
        return;
      }
    }
  }

  /**
   * Removes one observer by identity in a compare-and-set retry loop; it returns without change
   * when the array is empty or TERMINATED or the observer is absent.
   */
  public final void removeDisposable(CacheDisposable<T> cacheDisposable) {
    AtomicReference<CacheDisposable<T>[]> disposables = this.disposables;
    while (true) {
      CacheDisposable<T>[] previousList = disposables.get();
      int len = previousList.length;
      if (len == 0) {
        return;
      }
      int j = -1;
      for (int i = 0; i < len; i++) {
        if (previousList[i] == cacheDisposable) {
          j = i;
          break;
        }
      }
      if (j < 0) {
        return;
      }
      CacheDisposable<T>[] next;
      if (len == 1) {
        //noinspection unchecked
        next = (CacheDisposable<T>[]) EMPTY;
      } else {
        // Example: len 3 and j 1 copies slot 0, then slot 2 into slot 1, leaving two observers.
        next = new CacheDisposable[len - 1];
        System.arraycopy(previousList, 0, next, 0, j);
        System.arraycopy(previousList, j + 1, next, j, len - j - 1);
      }
      if (disposables.compareAndSet(previousList, next)) {
        return;
      }
    }
  }

  /**
   * The upstream Disposable is not kept, so disposing subscribers never cancels the source
   * subscription.
   */
  @Override
  public final void onSubscribe(Disposable disposable) {

  }

  @Override
  public final void onError(Throwable t) {
    // The error is not cached: the flag and EMPTY array let the next subscriber start a new source
    // subscription.
    subscribed.set(false);
    CacheDisposable<T>[] cacheDisposables = disposables.getAndSet(EMPTY);
    for (CacheDisposable<T> cacheDisposable : cacheDisposables) {
      if (!cacheDisposable.get()) {
        cacheDisposable.actual.onError(t);
      }
    }
  }

  @Override
  public final void onSuccess(T value) {
    this.value = value;
    validity.refresh();
    // getAndSet hands the pending observers to this call once; those disposed meanwhile are
    // skipped.
    CacheDisposable<T>[] cacheDisposables = disposables.getAndSet((CacheDisposable<T>[]) TERMINATED);
    for (CacheDisposable<T> cacheDisposable : cacheDisposables) {
      if (!cacheDisposable.get()) {
        cacheDisposable.actual.onSuccess(value);
      }
    }
  }

  public static final class TimedCacheValidity implements CacheValidity {

    public final long ttlMillis;
    public final AtomicLong timestamp = new AtomicLong();

    public TimedCacheValidity(TimeUnit timeUnit) {
      // One unit of the given TimeUnit, e.g. TimeUnit.MINUTES gives 60000.
      this.ttlMillis = timeUnit.toMillis(1L);
    }

    @Override
    public final void refresh() {
      timestamp.set(System.currentTimeMillis());
    }

    @Override
    public final boolean isValid() {
      // Math.abs makes a clock moved backwards count as elapsed time too; with ttl 60000 and a
      // refresh 61000 ms ago this returns true.
      return Math.abs(System.currentTimeMillis() - timestamp.get()) > ttlMillis;
    }
  }

  /**
   * Starts true and becomes false on the first refresh; nothing here sets it back to true.
   */
  public static final class FlagCacheValidity implements CacheValidity {

    public final AtomicBoolean valid = new AtomicBoolean(true);

    @Override
    public final void refresh() {
      valid.set(false);
    }

    @Override
    public final boolean isValid() {
      return valid.get();
    }
  }

  /**
   * The boolean is the disposed flag. The compareAndSet in dispose() lets the removal run only once.
   */
  public static final class CacheDisposable<T> extends AtomicBoolean implements Disposable {

    private final SingleCacheSuccess<T> parent;

    final SingleObserver<? super T> actual;

    private static final long serialVersionUID = 4746876330948546833L;

    public CacheDisposable(SingleObserver<? super T> actual, SingleCacheSuccess<T> parent) {
      this.actual = actual;
      this.parent = parent;
    }

    @Override
    public final void dispose() {
      if(compareAndSet(false, true)) {
        parent.removeDisposable(this);
      }
    }

    @Override
    public final boolean isDisposed() {
      return get();
    }
  }
}

// Stand-in for androidx.paging.RxPagedListBuilder (androidx.paging:paging-rxjava2, not served here).
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds an Observable of PagedLists from a DataSource.Factory: a first list on subscription, and
 * a new one (from a new DataSource, starting at the last loaded key) each time the current
 * DataSource is invalidated. Pages load on the fetch scheduler; lists are delivered and notify on
 * the notify scheduler (the main thread by default).
 */
public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private Key initialLoadKey;
    private PagedList.BoundaryCallback<Value> boundaryCallback;
    private Scheduler fetchScheduler;
    private Executor fetchExecutor;
    private Scheduler notifyScheduler;
    private Executor notifyExecutor;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public RxPagedListBuilder<Key, Value> setInitialLoadKey(Key key) {
        this.initialLoadKey = key;
        return this;
    }

    public RxPagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public RxPagedListBuilder<Key, Value> setFetchScheduler(Scheduler scheduler) {
        this.fetchScheduler = scheduler;
        this.fetchExecutor = scheduler::scheduleDirect;
        return this;
    }

    public RxPagedListBuilder<Key, Value> setNotifyScheduler(Scheduler scheduler) {
        this.notifyScheduler = scheduler;
        this.notifyExecutor = scheduler::scheduleDirect;
        return this;
    }

    /**
     * This stub offers only buildObservable; the library's builder also has buildFlowable, which
     * takes a backpressure strategy.
     */
    public Observable<PagedList<Value>> buildObservable() {
        if (fetchScheduler == null) {
            setFetchScheduler(Schedulers.from(ArchTaskExecutor.getIOThreadExecutor()));
        }
        if (notifyScheduler == null) {
            setNotifyScheduler(Schedulers.from(ArchTaskExecutor.getMainThreadExecutor()));
        }
        final Scheduler fetch = fetchScheduler;
        final Scheduler notify = notifyScheduler;
        return Observable.<PagedList<Value>>create(emitter -> new ListEmitter(emitter, fetch).emit(initialLoadKey))
                .subscribeOn(fetch)
                .observeOn(notify);
    }

    /** Emits one list per DataSource and starts over when that DataSource is invalidated. */
    private final class ListEmitter implements DataSource.InvalidatedCallback {
        private final ObservableEmitter<PagedList<Value>> emitter;
        private final Scheduler fetch;
        private DataSource<Key, Value> dataSource;
        private PagedList<Value> list;

        ListEmitter(ObservableEmitter<PagedList<Value>> emitter, Scheduler fetch) {
            this.emitter = emitter;
            this.fetch = fetch;
            emitter.setCancellable(() -> {
                DataSource<Key, Value> current = dataSource;
                if (current != null) {
                    current.removeInvalidatedCallback(this);
                }
            });
        }

        @Override
        public void onInvalidated() {
            if (!emitter.isDisposed()) {
                fetch.scheduleDirect(() -> {
                    @SuppressWarnings("unchecked")
                    Key lastKey = list != null ? (Key) list.getLastKey() : initialLoadKey;
                    emit(lastKey);
                });
            }
        }

        void emit(Key key) {
            if (emitter.isDisposed()) {
                return;
            }
            DataSource<Key, Value> previous = dataSource;
            if (previous != null) {
                previous.removeInvalidatedCallback(this);
            }
            // Makes one DataSource and one list per call and emits the list even when it is
            // already detached; the library's builder repeats the create-and-build step until it
            // gets a list that is not detached.
            DataSource<Key, Value> next = dataSourceFactory.create();
            next.addInvalidatedCallback(this);
            dataSource = next;
            @SuppressWarnings("deprecation")
            PagedList<Value> built = new PagedList.Builder<>(next, config)
                    .setInitialKey(key)
                    .setBoundaryCallback(boundaryCallback)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(notifyExecutor)
                    .build();
            list = built;
            emitter.onNext(built);
        }
    }
}

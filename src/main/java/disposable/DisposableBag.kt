package disposable

/** Holds the subscriptions of a presenter and disposes them together: RxJava's CompositeDisposable, under the name these files import. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable

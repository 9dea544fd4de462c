package rx

import disposable.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Forwards the disposable unchanged to add on this composite container.
 */
fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

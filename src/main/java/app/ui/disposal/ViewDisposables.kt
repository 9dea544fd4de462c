package app.ui.disposal

import io.reactivex.disposables.Disposable

/** The work started for one view (its requests), kept on the view's tag until disposeRequests releases it. */
internal class ViewDisposables {
    val disposables = ArrayList<Disposable>()
}

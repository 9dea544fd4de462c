/*
 * Keeps a view's disposables in a view tag and disposes them for a view and all its descendants.
 */
package app.ui.disposal

import android.view.View
import androidx.core.view.allViews

internal fun View.disposeRequests() {
    // allViews covers this view and every descendant.
    allViews.forEach { view ->
        val disposables = view.getOrCreateDisposables().disposables
        // Released in reverse order of registration.
        for (i in disposables.indices.reversed()) {
            disposables[i].dispose()
        }
    }
}

internal fun View.getOrCreateDisposables(): ViewDisposables {
    // A missing tag gets a new empty holder stored under the same key, so later calls reuse it.
    var tagDisposable = getTag(2131362442) as ViewDisposables?
    if (tagDisposable == null) {
        tagDisposable = ViewDisposables()
        setTag(2131362442, tagDisposable)
    }
    return tagDisposable
}

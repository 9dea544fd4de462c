package ru.dalvoza.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Keeps subscriptions alive only while [fragment]'s view is shown: each stream is subscribed when
 * the view starts and disposed when it stops, and again for every new view of the fragment.
 */
class FragmentViewVisibilityAwareSubscriptionImpl(private val fragment: Fragment) {

    /** Delivers the items of [source] to [onNext] on the main thread while the view is shown. */
    fun <T : Any> subscribe(source: Observable<T>, onNext: (T) -> Unit) {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            var disposable: Disposable? = null
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START ->
                        disposable = source.observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, {})
                    Lifecycle.Event.ON_STOP -> {
                        disposable?.dispose()
                        disposable = null
                    }
                    else -> Unit
                }
            })
        }
    }
}

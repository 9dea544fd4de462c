/*
 * Base for view components: subclasses push user events into a relay that observers subscribe to,
 * with the Android context at hand.
 */
package ru.dalvoza.presentation.base.arch

import android.content.Context
import android.view.ViewGroup
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer

abstract class BaseView<VM, E>(protected val androidView: ViewGroup): ViewComponent<VM, E> {

    protected val events = PublishRelay.create<E>()

    protected val context: Context = androidView.context

    override fun subscribe(observer: Observer<in E>) {
        events.subscribe(observer)
    }
}

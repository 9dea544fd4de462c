package ru.dalvoza.presentation.base.moxy

import moxy.MvpPresenter
import moxy.MvpView
import io.reactivex.disposables.CompositeDisposable

/**
 * Subclasses that override onDestroy must call super so that disposables.dispose() still runs.
 */
open class BasePresenter<View : MvpView> : MvpPresenter<View>() {
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        disposables.dispose()
    }
}

package ru.dalvoza.presentation.base.moxy

import moxy.MvpPresenter
import moxy.MvpView

/**
 * Subclasses that override onDestroy must call super so that disposables.f() still runs.
 */
open class BasePresenter<View : MvpView> : MvpPresenter<View>() {
    val disposables: E8.a_2 = E8.a_2()

    override fun onDestroy() {
        disposables.f()
    }
}

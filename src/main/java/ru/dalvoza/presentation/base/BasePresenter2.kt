package ru.dalvoza.presentation.base

abstract class BasePresenter2<V : BaseView> : LifecyclePresenter {
    lateinit var view: V

    val disposables = E8.a_2()

    /**
     * Always adds to this presenter's disposables, whatever receiver it is called on.
     */
    fun E8.a_2.addDisposable(disposable: E8.b_2) {
        this@BasePresenter2.disposables.c(disposable)
    }

    override fun stop() {
        disposables.a()
    }
}

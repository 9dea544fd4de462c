package ru.dalvoza.presentation.base

import app.layout.AppModule

object PresenterBinder {
    /**
     * Static on the JVM, so Java callers need no INSTANCE reference.
     */
    @JvmStatic
    fun <P : LifecyclePresenter> bindDummy(instance: ToolbarFragment<P>, dummy: AppModule) {
        // The value is not stored anywhere; only the arguments are checked for null.
    }
}

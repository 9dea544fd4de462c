package ru.dalvoza.presentation.base

import app.layout.AppModule

/** Binds [fragment]'s presenter from [module]: the presenters given by hand need nothing bound. */
fun <P : LifecyclePresenter> bind(fragment: ToolbarFragment<P>, module: AppModule) =
    PresenterBinder.bindDummy(fragment, module)

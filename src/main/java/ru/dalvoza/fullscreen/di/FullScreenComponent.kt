package ru.dalvoza.fullscreen.di

import ru.dalvoza.fullscreen.presentation.FullScreenImageViewModelImpl

/** The image viewer's object graph, built by [FullScreenImageInjector]: it makes its view models. */
class FullScreenComponent(val factory: FullScreenImageViewModelImpl.Factory)

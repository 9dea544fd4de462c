package ru.dalvoza.auth.di

import ru.dalvoza.auth.presentation.NewAuthViewModel

/** The sign-in screens' object graph, built by [NewAuthInjector]: it makes their view models. */
class NewAuthComponent(val factory: NewAuthViewModel.Factory)

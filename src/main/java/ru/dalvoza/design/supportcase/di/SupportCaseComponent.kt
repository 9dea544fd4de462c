package ru.dalvoza.design.supportcase.di

import ru.dalvoza.design.supportcase.presentation.SupportCaseViewModelImpl

/** The support case sheet's object graph, built by [SupportCaseInjector]: it makes its view models. */
class SupportCaseComponent(val factory: SupportCaseViewModelImpl.Factory)

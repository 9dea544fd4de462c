package ru.dalvoza.presentation.base.arch

/**
 * [BasePresenter2] with its type arguments the other way round: view models [VM] first, view
 * events [E] second.
 */
abstract class BasePresenter<VM, E>(flags: Int = 0) : BasePresenter2<E, VM>(flags)

package ru.dalvoza.domain.cart

import javax.inject.Provider

/** The cart events that report nothing: the one instance that the add-to-cart graph hands its store. */
object NoCartEvents : CartEvents, Provider<CartEvents> {
    override fun get(): CartEvents = this
}

package ru.dalvoza.presentation.catalog.catalog.presentation

import componentcontext.DefaultComponentContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.catalog.Product

/**
 * The catalog screen's component: DefaultCatalogComponent implements it, and CatalogFragment gets
 * one from CatalogComponentProvider.catalogComponent().create(componentContext, arguments).
 */
interface CatalogComponent {

    /** One-off commands for the screen (navigation, dialogs); the store's labels are forwarded here. */
    val events: Flow<Command>

    /** The rendered state; DefaultCatalogComponent narrows it to StateFlow<CatalogState>. */
    val screenStates: StateFlow<Any>

    fun retry()

    fun setSegments(segments: ImmutableList<String>)

    sealed interface Command {
        data class OpenProduct(val product: Product) : Command
        data object ShowCartDialog : Command
        data object OpenCart : Command
        data object Retry : Command
    }

    fun interface Factory {
        fun create(componentContext: DefaultComponentContext, arguments: CatalogArgs): CatalogComponent
    }
}

package ru.dalvoza.presentation.catalog.catalog.presentation

import app.share.ReferralLink
import com.arkivanov.decompose.DefaultComponentContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product

/**
 * The catalog screen's component: DefaultCatalogComponent implements it; CatalogFragment gets a
 * [CatalogViewModel] over one from CatalogComponentProvider.catalogComponent().create(...).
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
        data class ShowCartDialog(val product: Product) : Command
        data object OpenCart : Command
        data object Retry : Command
        data class OpenCategory(val category: Category) : Command
        data object OpenSearch : Command
        data object OpenGroups : Command
        /** Shares the link that [link] describes. */
        data class Share(val link: ReferralLink) : Command
        data class OpenFilters(val segments: List<String>) : Command
    }

    fun interface Factory {
        fun create(componentContext: DefaultComponentContext, arguments: CatalogArguments): CatalogViewModel
    }
}

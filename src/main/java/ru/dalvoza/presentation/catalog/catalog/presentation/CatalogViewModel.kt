/*
 * Adapts a DefaultCatalogComponent for the fragment. state pairs each screen state with a toolbar
 * title computed once from the arguments. events merges the component's commands, turned into
 * effects, with the Exit raised here by a back press. Commands map one to one onto effects, except
 * Retry, which is consumed during mapping. Filters effects take their scope from the same
 * arguments as the title.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import app.share.ReferralLink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import message.DeliveryMessage
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.util.combineState

/**
 * What CatalogFragment works with: the component's state under the toolbar title, and the
 * component's commands as screen effects. A retry command restarts the product list.
 */
class CatalogViewModel(
    private val component: DefaultCatalogComponent,
    private val arguments: CatalogArguments,
) {

    /**
     * For a Search of "milk" the title is milk; for ByPromotion it is empty. It is set only here.
     */
    private val toolbarTitle = MutableStateFlow<DeliveryMessage>(
        DeliveryMessage.PlainText(CatalogFilterParams.title(arguments))
    )

    // Effects raised here rather than by the component (leaving the screen).
    private val ownEffects = MutableSharedFlow<Effect>(extraBufferCapacity = 1)

    /**
     * Each emitted state carries onBackPressed, so a back press from the toolbar reaches the
     * fragment as Effect.Exit through events.
     */
    val state: StateFlow<StateWithToolbarState<CatalogState>> =
        combineState(component.screenStates, toolbarTitle) { screenState, title ->
            StateWithToolbarState(toolbarTitle = title, state = screenState, onBackPressed = ::onBackPressed)
        }

    /**
     * mapNotNull drops the null that toEffect gives for Retry. ownEffects has no replay, so an
     * Exit reaches only collectors that are already subscribed.
     */
    val events: Flow<Effect> = merge(component.events.mapNotNull(::toEffect), ownEffects)

    fun onBackPressed() {
        // tryEmit never suspends. If the single buffer slot is still held for a slow collector, it
        // returns false and this Exit is lost.
        ownEffects.tryEmit(Effect.Exit)
    }

    /** The segments chosen on the filters screen. */
    fun applySegments(segments: ImmutableList<String>) {
        component.setSegments(segments)
    }

    private fun toEffect(command: CatalogComponent.Command): Effect? = when (command) {
        is CatalogComponent.Command.OpenProduct -> Effect.ProductDetails(command.product.id, command.product)
        is CatalogComponent.Command.ShowCartDialog -> Effect.AddToCart(command.product, ADD_TO_CART_SOURCE)
        CatalogComponent.Command.OpenCart -> Effect.Cart
        // The reset runs inside toEffect, so it happens while events is being collected, once for
        // each collector.
        CatalogComponent.Command.Retry -> {
            component.productListComponent.reset()
            null
        }
        is CatalogComponent.Command.OpenCategory -> Effect.Catalog(command.category)
        CatalogComponent.Command.OpenSearch -> Effect.Coordinator
        CatalogComponent.Command.OpenGroups -> Effect.Groups
        is CatalogComponent.Command.Share -> Effect.Sharing(command.link)
        is CatalogComponent.Command.OpenFilters -> Effect.Filters(FilterScope.from(arguments), command.segments)
    }

    sealed interface Effect {
        data object Exit : Effect
        data class Filters(val params: FilterScope, val segments: List<String>) : Effect
        data class AddToCart(val product: Product, val source: String) : Effect
        /**
         * toEffect fills productId from product.id.
         */
        data class ProductDetails(val productId: String?, val product: Product) : Effect
        data class Catalog(val category: Category) : Effect
        data object Groups : Effect
        /** Opens the search through the catalog coordinator. */
        data object Coordinator : Effect
        data object Cart : Effect
        data class Sharing(val link: ReferralLink) : Effect
        data class OpenUrl(val url: String) : Effect
    }

    private companion object {
        // The analytics name of the place the cart dialog was opened from.
        const val ADD_TO_CART_SOURCE = "catalog"
    }
}

/** Which products the filters screen filters; [All] and [Empty] pass it no scope. */
sealed interface FilterScope {
    data class ByCategory(val id: String) : FilterScope
    data class ByPromotion(val id: String) : FilterScope
    data class BySearch(val query: String) : FilterScope
    data object Empty : FilterScope
    data object All : FilterScope

    companion object {
        /**
         * Both category kinds give ByCategory, so the ids already applied in ByCategories are not
         * part of the scope. Search(SearchQuery("milk")) gives BySearch("milk").
         */
        fun from(arguments: CatalogArguments): FilterScope = when (arguments) {
            is CatalogArguments.FromCategory -> ByCategory(arguments.category.id)
            is CatalogArguments.ByCategories -> ByCategory(arguments.category.id)
            is CatalogArguments.ByQuery -> BySearch(arguments.query)
            is CatalogArguments.Search -> BySearch(arguments.query.text)
            is CatalogArguments.ByPromotion -> ByPromotion(arguments.promotionId)
        }
    }
}

/*
 * Shows a bottom sheet for choosing shop filters. It reads three list arguments from the
 * fragment's Bundle and passes them to the injector's factory, which builds a Decompose component.
 * Render subscribes to the component's state for drawing and collects its effects. When an
 * OpenResult effect arrives, the chosen filters are sent through the companion's result wrapper
 * and the sheet is dismissed. The component and its context are created lazily, on the first
 * Render call.
 */
package ru.dalvoza.shops.dialogs.filters.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.essenty.statekeeper.StateKeeper
import kotlinx.coroutines.flow.collect
import notifier.ExceptionNotifier
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import ru.dalvoza.shops.dialogs.filters.CalteZaResult
import ru.dalvoza.shops.dialogs.filters.di.CalteZaInjector
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaComponent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CalteZaFragment : ComposeBottomSheetDialogFragment() {
    companion object {

        /**
         * Kept in the companion so every instance sends its result under the same key string.
         */
        val resultWrapper = FragmentResultWrapper<CalteZaResult>("CalteZaResult")
    }

    // Reads a required list argument; a value of another type fails with its own message.
    private class AllFiltersArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, List<ShopFilter>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<ShopFilter> {
            // Both a missing Bundle and a missing key give null, which leads to the
            // NullPointerException below. Because generics are erased, a list of any element type
            // passes the check, and the cast does not verify the elements.
            val value = fragment.arguments?.get("ARG_ALL_FILTERS")
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_ALL_FILTERS has different class type")
            }
            return (value ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<ru.dalvoza.shops.dialogs.filters.ShopFilter>")) as List<ShopFilter>
        }
    }

    /**
     * This is a delegate, so the Bundle is read on each access. In practice that happens once,
     * when the component is built.
     */
    private val allFilters by AllFiltersArgument(this)

    /**
     * Makes the same checks as AllFiltersArgument, under the key for the preselected filters.
     */
    private class SelectedFiltersArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, List<ShopFilter>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<ShopFilter> {
            val value = fragment.arguments?.get("ARG_SELECTED_FILTERS")
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_SELECTED_FILTERS has different class type")
            }
            return (value ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<ru.dalvoza.shops.dialogs.filters.ShopFilter>")) as List<ShopFilter>
        }
    }

    private val selectedFilters by SelectedFiltersArgument(this)

    /**
     * Makes the same checks again, for the shops the filters are applied to.
     */
    private class ShopsArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, List<Shop>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): List<Shop> {
            val value = fragment.arguments?.get("ARG_SHOPS_TO_FILTER")
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property ARG_SHOPS_TO_FILTER has different class type")
            }
            return (value ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<ru.dalvoza.domain.shop.Shop>")) as List<Shop>
        }

    }

    private val shops by ShopsArgument(this)

    /**
     * Lazy, so it is built only after the fragment has a lifecycle, a saved-state registry and a
     * ViewModel store. Backing the InstanceKeeper with viewModelStore lets retained instances
     * outlive configuration changes.
     */
    private val componentContext by lazy {
        DefaultComponentContext(essentyLifecycle(), StateKeeper(savedStateRegistry), InstanceKeeper(viewModelStore), null)
    }
    private val viewModel: CalteZaComponent by lazy {
        // The first access triggers all three argument reads, so a missing or mistyped argument
        // throws here.
        CalteZaInjector.api.factory().create(componentContext, allFilters, selectedFilters, shops)
    }

    @Composable
    override fun Render() {
        val state = viewModel.state().subscribeAsState()
        // Keyed on viewModel, so collection starts once and is cancelled when Render leaves
        // composition.
        LaunchedEffect(viewModel) {
            viewModel.effects().collect { effect ->
                runCatching {
                    // Hands the chosen filters back to the caller and closes the sheet.
                    (effect as? CalteZaComponent.ErrorState.OpenResult)?.let {
                        resultWrapper.sendResult(this@CalteZaFragment, CalteZaResult.Result(it.item))
                        dismiss()
                    }
                }.exceptionOrNull()?.let { ExceptionNotifier.logException(it) }
            }
        }
        // Reading state.value here makes the screen recompose on each new state.
        CalteZaScreen(state.value)
    }
}

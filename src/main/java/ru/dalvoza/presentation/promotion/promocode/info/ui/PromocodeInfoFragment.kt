/*
 * Shows a bottom sheet for one personal promotion, drawn by PromocodeInfoScreen from the view
 * model's state. The promotion is read from the fragment arguments and passed to a view model
 * built through PromocodeInfoInjector. The view model's effects either close the sheet or navigate
 * forward to a promotion or catalog category screen. The routers used for that navigation are
 * looked up in ServiceLocator each time they are read.
 */
package ru.dalvoza.presentation.promotion.promocode.info.ui

import app.navigation.ForwardCommand2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.collectLatest

import locator.ServiceLocator

import com.arkivanov.essenty.instancekeeper.instanceKeeper

import app.navigation.route

import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.PromotionNavigator as PromotionRouter
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.promotion.promocode.info.di.PromocodeInfoInjector
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoViewModel
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoViewModel.Effect

class PromocodeInfoFragment : ComposeBottomSheetDialogFragment() {

    /**
     * Read once, when the lazy viewModel is first built. A null bundle or a missing key makes the
     * final cast in PersonalPromotionArgument fail, so the argument must be set before the sheet
     * is composed.
     */
    private val personalPromotion by PersonalPromotionArgument()
    private val promotionRouter by PromotionRouterResolver
    private val catalogRouter by CatalogRouterResolver

    /**
     * Built on first access from SheetContent, with the promotion and this fragment's
     * instanceKeeper().
     */
    private val viewModel: PromocodeInfoViewModel by lazy {
        PromocodeInfoInjector.appComponent
            .promocodeInfoViewModelComponentFactory()
            .create(personalPromotion, instanceKeeper())
    }

    @Composable
    override fun SheetContent() {

        val state by viewModel.state.subscribeAsState()

        // Keyed on viewModel, so collection starts once and stops when SheetContent leaves the
        // composition. collectLatest cancels any unfinished handler when a newer effect arrives.
        LaunchedEffect(viewModel) {
            viewModel.effects
                .collectLatest { effect ->
                    when (effect) {
                        Effect.Dismiss -> dismiss()
                        is Effect.OpenPromotion -> {
                            // The route is built while the sheet is still shown. The sheet is then
                            // dismissed, and only after that is the forward command sent to the
                            // router from getRouter().
                            val route = promotionRouter
                                .createPromotionFragment(effect.promotion)
                                .route()

                            dismiss()
                            getRouter().dispatch(ForwardCommand2(route, false))
                        }

                        is Effect.OpenCatalogCategory -> {
                            // Same order as for a promotion, with the category taken from the
                            // effect.
                            val route = catalogRouter
                                .createCatalogFragmentForCategory(effect.category)
                                .route()

                            dismiss()
                            getRouter().dispatch(ForwardCommand2(route, false))
                        }
                    }
                }
        }

        PromocodeInfoScreen(
            state = state
        )
    }

    private class PersonalPromotionArgument : ReadOnlyProperty<PromocodeInfoFragment, PersonalPromotion> {
        override fun getValue(thisRef: PromocodeInfoFragment, property: KProperty<*>): PersonalPromotion {
            // The arguments are read again on every access, because this delegate keeps no cached
            // value.
            val value = thisRef.arguments?.get(ARG_PERSONAL_PROMOTION)
            // A stored value of another type is reported instead of being cast.
            if (value != null && value !is PersonalPromotion) {
                throw ClassCastException("Property $ARG_PERSONAL_PROMOTION has different class type")
            }
            return value as PersonalPromotion
        }
    }

    private object PromotionRouterResolver : ReadOnlyProperty<Any, PromotionRouter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): PromotionRouter {
            // Nothing is cached here, so each property read asks ServiceLocator again.
            return ServiceLocator.instance.get(PromotionRouter::class.java)
        }
    }

    private object CatalogRouterResolver : ReadOnlyProperty<Any, CatalogRouter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): CatalogRouter {
            return ServiceLocator.instance.get(CatalogRouter::class.java)
        }
    }

    companion object {
        private const val ARG_PERSONAL_PROMOTION = "ARG_PERSONAL_PROMOTION"
    }
}

/*
 * Shows a stories screen for a list of promotion banners that opens at a selected banner, with
 * both values read from the fragment arguments by the two nested property delegates. The view
 * model is built lazily from those values and a Decompose instance keeper. Render feeds its state
 * to StoriesScreen and collects its one-off actions: OpenBanner goes to a BannerClickHandler,
 * Close exits through the router, and the screen's close callback goes back to the view model.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import app.banner.BannerClickHandler
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.essenty.instancekeeper.instanceKeeper
import core.AppComponent
import kotlinx.coroutines.flow.collectLatest
import app.navigation.ExitCommand
import promotion.Banner
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.base.navigation.deep.findDeepNavigationHandler
import ru.dalvoza.stories.di.StoriesInjector
import ru.dalvoza.stories.presentation.StoriesViewModel.StoriesAction
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class StoriesFragment : ComposeFragment() {

    private val banners by BannersArgument(this)
    private val selectedBanner by SelectedBannerArgument(this)

    /**
     * The first access is in Render, so the delegates read the arguments only then, and every
     * later access reuses the same view model.
     */
    private val viewModel by lazy {
        StoriesInjector.component.viewModelFactory()
            .create(
                instanceKeeper = instanceKeeper(),
                currentBanner = selectedBanner,
                banners = banners
            )
    }

    /**
     * The router, activity start and deep navigation handler are passed as lambdas, so they are
     * looked up when a click is handled rather than when the fragment is constructed.
     */
    private val bannerClickHandler = BannerClickHandler(
        applicationInfo = AppComponent.INSTANCE.applicationInfo,
        getRouter = { getRouter() },
        startActivity = { startActivity(it) },
        deepNavigationHandler = { findDeepNavigationHandler()!! }
    )

    @Composable
    override fun Render() {
        val state by viewModel.state.subscribeAsState()

        // Keyed on the view model, so collection starts once and is cancelled when Render leaves
        // composition. collectLatest cancels the handling of an action if a newer one arrives.
        // Actions other than OpenBanner and Close are ignored.
        LaunchedEffect(viewModel) {
            viewModel.actions
                .collectLatest { action ->
                    if (action is StoriesAction.OpenBanner) {
                        bannerClickHandler.handleBannerClick(requireContext(), action.banner.clickAction)
                    } else if (action is StoriesAction.Close) {
                        getRouter()
                            .execute(ExitCommand)
                    }
                }
        }

        StoriesScreen(
            state = state,
            onCloseStoryScreen = viewModel::onExit
        )
    }

    companion object {
        /**
         * Keys under which the caller stores the banner list and the selected banner.
         */
        const val ARG_BANNERS = "ARG_BANNERS"
        const val ARG_SELECTED_BANNER = "ARG_SELECTED_BANNER"
    }

    // Reads the banner list from the fragment arguments; fails if it is missing or of another type.
    class BannersArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, List<Banner>> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): List<Banner> {
            val value = fragment.arguments?.get(ARG_BANNERS)
            if (value != null && value !is List<*>) {
                throw ClassCastException("Property $ARG_BANNERS has different class type")
            }
            // Only the list type is checked above; because of erasure, the element type is not
            // verified by this cast.
            return value as List<Banner>
        }
    }

    // Reads the selected banner from the fragment arguments; fails if it is missing or of another type.
    class SelectedBannerArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, Banner> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Banner {
            val value = fragment.arguments?.get(ARG_SELECTED_BANNER)
            if (value != null && value !is Banner) {
                throw ClassCastException("Property $ARG_SELECTED_BANNER has different class type")
            }
            return value as Banner
        }
    }
}

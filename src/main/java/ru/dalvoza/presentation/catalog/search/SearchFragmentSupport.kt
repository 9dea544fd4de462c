package ru.dalvoza.presentation.catalog.search

import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute
import app.navigation.ForwardCommand2
import app.navigation.route
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArgs
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.terrakok.cicerone.Screen
import app.adapter.DelegationAdapterHolder
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.feature_catalog.databinding.FragmentSearchBinding
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import kotlin.math.roundToInt

// The helpers the search screen calls by these names.

/** [dp] in pixels at the fragment's display density. */
internal fun Fragment.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

/** The screen's router. */
internal val Fragment.router get() = getRouter()

/** The catalog screen of [category]. */
internal fun CatalogFragment.Companion.createRoute(category: Category): CatalogFragment = newInstance(category)

internal fun DelegationAdapter.delegates(): DelegationAdapterHolder<List<Any>> = delegatesManager

/** A switcher over [content], with the loading and error views added beside it. */
internal fun ViewStateSwitcherFactory.Companion.create(content: View): ViewStateSwitcher =
    createFromView(content)

/** The query typed on the search screen. */
internal val SearchFragment.queryText: String get() = getQueryText()

/** The search screen's root views. */
internal val SearchFragment.rootViewsBinding: FragmentSearchBinding get() = FragmentSearchBinding.bind(requireView())

/** The navigation route of [fragment]. */
internal fun route(fragment: Fragment): FragmentRoute = fragment.route()

/** Stores a search query as this catalog screen's arguments. */
internal fun CatalogFragment.putArgs(args: CatalogArgs.Query) {
    with(CatalogFragment.Companion) {
        attach(CatalogArguments.ByQuery(query = args.query, ids = emptySet(), sort = null))
    }
}

/** Opens [screen] on top of the search screen. */
internal fun SearchFragment.postNavigation(screen: Screen) {
    router.dispatch(ForwardCommand2(screen, false))
}

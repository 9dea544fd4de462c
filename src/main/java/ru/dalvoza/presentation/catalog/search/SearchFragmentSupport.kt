package ru.dalvoza.presentation.catalog.search

import android.view.View
import androidx.fragment.app.Fragment
import app.adapter.DelegationAdapterHolder
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.catalog.Category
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

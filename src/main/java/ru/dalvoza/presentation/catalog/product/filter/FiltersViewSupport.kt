package ru.dalvoza.presentation.catalog.product.filter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import decoration.DividerDecoration
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable

// The view helpers the filters screen calls by these names.

/** A switcher over the container's first child, with the loading and error views added to it. */
fun ViewStateSwitcherFactory.Companion.createViewStateSwitcher(container: ViewGroup): ViewStateSwitcher =
    createFromGroups(container, container.getChildAt(0) as ViewGroup)

fun ViewStateSwitcher.setErrorState(throwable: Throwable) = showError(throwable)

fun ViewStateSwitcher.setLoadingState() = showLoading()

fun ViewStateSwitcher.setContentState() = showContent()

fun DividerDecoration.setDrawable(drawable: Drawable) {
    this.drawable = drawable
}

/** Whether the filters screen shows its clear button; set through setClearButtonVisible. */
var FiltersFragment.clearButtonVisible: Boolean
    get() = view?.findViewById<android.view.View>(ru.dalvoza.feature_catalog.R.id.btnClearFilters)
        ?.visibility == android.view.View.VISIBLE
    set(value) = setClearButtonVisible(value)

/** The drawable [resId] tinted with [color] (the filters screen names the resource resId). */
internal fun Fragment.getTintedDrawable(resId: Int, color: ColorSource.AttrColor): Drawable =
    getTintedDrawable(drawableResId = resId, color = color)

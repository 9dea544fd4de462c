package ru.dalvoza.presentation.promotion.promocode

import android.view.View
import androidx.appcompat.app.ActionBar
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.base.ViewStateSwitcher

// ActionBar's obfuscated names as the promo codes screen calls them.
internal fun ActionBar.r(resId: Int) = setTitle(resId)
internal fun ActionBar.n(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)
internal fun ActionBar.p(enabled: Boolean) = setHomeButtonEnabled(enabled)

/** A state switcher over [content] (loading, error and added states replace it). */
internal fun ViewStateSwitcherFactory.Companion.create(content: View): ViewStateSwitcher =
    createFromView(content)

/*
 * Creates a view from a context fetched anew on each call, and the integer fixed at construction
 * chooses which kind of view.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import javax.inject.Provider
import android.content.Context
import ru.dalvoza.region.select.RegionSelectView
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class ApplyPromoCodeFactory(
    contextProvider: DaggerProvider<Context>,
    private val id: Int,
) : Factory<Any> {
    private val contextProvider: Provider<Context> = contextProvider

    override fun get(): Any {
        val context = contextProvider.get()

        // Id 0 gives the promo code view, and any other id gives the region selector.
        return when (id) {
            0 -> ApplyPromoCodeView2(context)
            else -> RegionSelectView(context)
        }
    }

}

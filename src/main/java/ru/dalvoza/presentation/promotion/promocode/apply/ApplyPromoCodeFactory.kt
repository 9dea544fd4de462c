package ru.dalvoza.presentation.promotion.promocode.apply

import javax.inject.Provider as a_2
import android.content.Context
import ru.dalvoza.region.select.RegionSelectView
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class ApplyPromoCodeFactory(
    contextProvider: g_2<Context>,
    private val id: Int,
) : c_2<Any> {
    private val contextProvider: a_2<Context> = contextProvider

    override fun get(): Any {
        val context = contextProvider.get()

        // Only id 0 gives ApplyPromoCodeView2. Any other id, negatives included, gives
        // RegionSelectView.
        return when (id) {
            0 -> ApplyPromoCodeView2(context)
            else -> RegionSelectView(context)
        }
    }

}

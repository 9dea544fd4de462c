/*
 * A string resolver over the given context, with nothing added.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class ApplyPromoCodeView2(context: Context) : StringResolver(context)

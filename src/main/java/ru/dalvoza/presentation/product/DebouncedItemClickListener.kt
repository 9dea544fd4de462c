/*
 * Debounces taps on an image row by 500 ms and reports the holder's adapter position through the
 * delegate's onItemClick. The delegate type is ProductImageAdapterDelegate under an import alias.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.presentation.product.ProductImageAdapterDelegate as ProductVariationImageAdapterDelegate

class DebouncedItemClickListener(private val lastClickTime: Ref.LongRef, private val owner: ProductVariationImageAdapterDelegate, private val holder: ProductVariationImageAdapterDelegate.ProductImageViewHolder): View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // If the same LongRef is given to several listeners, one accepted tap blocks all of them
        // until the stored time has passed.
        if (now <= lastClickTime.element) return

        lastClickTime.element = now + 500L
        // onItemClick only forwards the position to itemClickListener, so this has the same effect
        // as the image listener.
        owner.onItemClick(holder.bindingAdapterPosition)

    }

}

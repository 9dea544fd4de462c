/*
 * Binds a cart product row. It casts the root to LinearLayout and finds the size and count texts
 * by id.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.dalvoza.R
import androidx.viewbinding.ViewBinding

/** Binding of layout item_cart_product: a cart line's size and count. */
class ItemCartProductBinding(
    private val rootView: LinearLayout,
    val tvSize: TextView,
    val tvCount: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): ItemCartProductBinding =
            ItemCartProductBinding(view as LinearLayout, view.findViewById(R.id.tvSize)!!, view.findViewById(R.id.tvCount)!!)
    }
}

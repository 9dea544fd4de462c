/*
 * Binds a filter menu row. bind casts the root to ViewGroup and fetches the title, the values text
 * and the clear icon by id, and the root becomes the binding's root.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/** Binding of layout filter_menu_item: a filter's title, its chosen values and the clear icon. */
class FilterMenuItemBinding(
    private val rootView: ViewGroup,
    val tvMenuTitle: TextView,
    val tvMenuValues: TextView,
    val ivClear: ImageView,
) : ViewBinding {
    /**
     * The root is typed ViewGroup because bind has already cast it.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * requireViewById throws IllegalArgumentException when an id is missing under the view.
         * The ViewGroup cast throws ClassCastException when the root is of another type.
         */
        @JvmStatic
        fun bind(view: View): FilterMenuItemBinding = FilterMenuItemBinding(
            view as ViewGroup,
            view.requireViewById(R.id.tvMenuTitle),
            view.requireViewById(R.id.tvMenuValues),
            view.requireViewById(R.id.ivClear),
        )
    }
}

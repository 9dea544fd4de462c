/*
 * Keeps the view binding for one item view, made by applying the supplied function when Epoxy
 * calls bindView.
 */
package app.epoxy.binding

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import androidx.viewbinding.ViewBinding

class BindingHolder<Binding : ViewBinding>(
    val bindingBinder: Function1<View, Binding>,
) : EpoxyHolder() {
    lateinit var viewBinding: Binding

    override fun bindView(itemView: View) {
        viewBinding = bindingBinder(itemView)
    }
}

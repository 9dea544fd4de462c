/*
 * Adapts Epoxy's holder-based model to view bindings. Each holder gets the function from
 * bindingFactory, and Epoxy's bindView then turns the item view into a binding. Every bind
 * overload funnels into onBind with that binding. Subclasses override only bindingFactory and
 * onBind, because the remaining callbacks are final.
 */
package app.epoxy.binding

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.viewbinding.ViewBinding

abstract class BindingEpoxyModel<Binding : ViewBinding> : EpoxyModelWithHolder<BindingHolder<Binding>>() {
    /**
     * The previous model and the payloads are ignored, so every rebind is a full rebind through
     * onBind.
     */
    final override fun bind(holder: BindingHolder<Binding>, previouslyBoundModel: EpoxyModel<*>) {
        bind(holder)
    }

    final override fun bind(holder: BindingHolder<Binding>, payloads: List<Any>) {
        bind(holder)
    }

    final override fun bind(holder: BindingHolder<Binding>) {
        onBind(holder.viewBinding)
    }

    // Reading the binding fails if the holder was never bound to a view.
    final override fun onViewAttachedToWindow(holder: BindingHolder<Binding>) {
        holder.viewBinding
    }

    final override fun onViewDetachedFromWindow(holder: BindingHolder<Binding>) {
        holder.viewBinding
    }

    final override fun unbind(holder: BindingHolder<Binding>) {
        holder.viewBinding
    }

    final override fun createNewHolder(parent: ViewParent): BindingHolder<Binding> {
        return BindingHolder(bindingFactory())
    }

    abstract fun bindingFactory(): Function1<View, Binding>

    open fun onBind(binding: Binding) {}
}

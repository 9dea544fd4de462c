package designbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a transparent loading overlay: only its root is used.
 */
class LayoutTransparentLoadingBinding(
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutTransparentLoadingBinding = LayoutTransparentLoadingBinding(view)
    }
}

/*
 * Keeps the retry block's root and its retry text, which bind finds by id.
 */
package designbinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/**
 * Binding of a retry block: its retry button.
 */
class RetryLayoutBinding(
    private val rootView: View,
    val tvRetry: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A root without tvRetry makes requireViewById throw here.
         */
        @JvmStatic
        fun bind(view: View): RetryLayoutBinding = RetryLayoutBinding(
            view,
            view.requireViewById(R.id.tvRetry),
        )
    }
}

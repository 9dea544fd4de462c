package ru.dalvoza.design_common.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import ru.dalvoza.design_common.R

/**
 * Binding of layout fragment_tab_container: the tab's own container (above the tab bar) and the
 * full-screen container drawn over the tab bar.
 */
class FragmentTabContainerBinding(
    private val rootView: FrameLayout,
    val appTabContainer: FrameLayout,
    val appTabFullFragment: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTabContainerBinding {
            return FragmentTabContainerBinding(
                view as FrameLayout,
                view.findViewById(R.id.app_tab_container) ?: throw NullPointerException("Missing required view with ID: app_tab_container"),
                view.findViewById(R.id.app_tab_full_fragment) ?: throw NullPointerException("Missing required view with ID: app_tab_full_fragment"),
            )
        }
    }
}

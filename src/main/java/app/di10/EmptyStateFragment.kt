/*
 * Fragment that shows a fixed empty layout, with no logic or state.
 */
package app.di10

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import spay.sdk.R
import app.di10.ContainerBinding as SpayLayoutEmptyBinding

class EmptyStateFragment : Fragment(), Marker {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a null parent, so no layout params from the container are applied; the
        // root must be a FrameLayout, or the cast that follows throws.
        val view = layoutInflater.inflate(R.layout.spay_layout_empty, null, false)
            ?: throw NullPointerException("rootView")
        val root = view as FrameLayout
        val binding = SpayLayoutEmptyBinding(root)
        return binding.root
    }
}

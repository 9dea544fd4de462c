/*
 * Wraps the web page layout. bind casts the given view to ViewGroup for the root and requires the
 * wvSite WebView under it; a root that is not a ViewGroup or an absent id throws.
 */
package ru.dalvoza.feature_common.databinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.feature_common.R

/** Binding of layout fragment_web_page: the page's web view. */
class FragmentWebPageBinding(
    private val rootView: ViewGroup,
    val wvSite: WebView,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWebPageBinding = FragmentWebPageBinding(
            view as ViewGroup,
            view.requireViewById(R.id.wvSite),
        )
    }
}

package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** Binding of layout item_image: a single image (the layout root itself). */
class ItemImageBinding(
    val imageView: ImageView,
    private val rootView: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

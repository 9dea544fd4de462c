/*
 * Inflates a layout whose root is a single ImageView. That image is both the binding's only view
 * and its root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.R

/** Binding of layout imagelist_layout: one product image at full width (the layout root itself). */
class ImagelistLayoutBinding(val image: ImageView) : ViewBinding {
    /**
     * Root and image are the same view object.
     */
    override fun getRoot(): View = image

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImagelistLayoutBinding {
            // Inflating with attachToParent false makes inflate return the ImageView itself rather
            // than the parent. The parent still supplies layout params.
            val image = inflater.inflate(R.layout.imagelist_layout, parent, false) as ImageView
            // The image is attached by hand only when asked. With a null parent nothing is
            // attached.
            if (attachToParent) parent?.addView(image)
            return ImagelistLayoutBinding(image)
        }
    }
}

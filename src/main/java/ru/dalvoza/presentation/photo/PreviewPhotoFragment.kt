/*
 * Shows product images full screen in a ViewPager2 built in code, one page per image, and reports
 * the last page shown back to the target fragment. The position comes in through the arguments, is
 * kept across recreation through onSaveInstanceState, and goes out in onDismiss; the pager field
 * links these three steps. Both onSaveInstanceState and onDismiss check that the pager is
 * initialized, so they still work when onCreateView has not run.
 */
package ru.dalvoza.presentation.photo

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.delivery2.ProductImage
import com.bumptech.glide.Glide

/**
 * Full-screen pager over the photos in the "photos" argument, opened at the "position" argument.
 * When it is closed, the target fragment gets RESULT_OK with the page last shown under "POSITION".
 */
class PreviewPhotoFragment : DialogFragment() {

    private lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the black full-screen theme gives the dialog the whole screen with no
        // title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A missing photos argument gives an empty pager instead of a crash.
        @Suppress("DEPRECATION")
        val photos: List<ProductImage> = args.getParcelableArrayList<ProductImage>("photos").orEmpty()
        pager = ViewPager2(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            adapter = PhotoAdapter(photos)
        }
        // After recreation the pager returns to the page saved in onSaveInstanceState.
        pager.setCurrentItem((savedInstanceState ?: args).getInt("position"), false)
        return pager
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::pager.isInitialized) outState.putInt("position", pager.currentItem)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the view was never made, the opening position from the arguments is returned
        // unchanged, so the caller still gets a position.
        val position = if (::pager.isInitialized) pager.currentItem else requireArguments().getInt("position")
        // Nothing is sent when no target fragment was set; the result goes through the target
        // fragment's onActivityResult with the set request code.
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            Intent().putExtra("POSITION", position)
        )
    }

    /** One full-size image per page, loaded from the photo's url. */
    private class PhotoAdapter(private val photos: List<ProductImage>) : RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

        class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // FIT_CENTER shows the whole image inside the page, with bars on the short sides,
                // rather than cropping it.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PhotoHolder(image)
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            // Glide.with(view) ties the load to the view's lifecycle, and into() on a recycled
            // page replaces the earlier request for that image view.
            Glide.with(holder.image).load(photos[position].url).into(holder.image)
        }

        override fun getItemCount(): Int = photos.size
    }
}

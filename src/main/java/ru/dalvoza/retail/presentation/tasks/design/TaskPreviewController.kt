/*
 * Sets up a horizontal, page-snapping image carousel with a page indicator and reports image taps
 * and page changes to an optional PreviewListener. setImages fills the list, warms Glide's cache
 * for each image at the adapter's size and gives the indicator the page count.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import ui.imagelist.ImageListAdapter
import app.delivery2.ProductImage
import ru.dalvoza.design.PageIndicator
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.retail.R

class TaskPreviewController(
    private val glide: RequestManager,
    val rvImages: RecyclerView
) {

    var listener: PreviewListener? = null

    interface PreviewListener {
        fun onImageClick(index: Int)
        fun onPageChanged(index: Int)
    }

    val adapter = DelegationAdapter()
    internal val imageAdapter: ImageListAdapter
    private val imageSize: Int
    val pageIndicator: PageIndicator

    /**
     * Order matters here: the snap helper must exist before the indicator, which takes it together
     * with the list's parent. rvImages must already sit inside a ViewGroup, or the cast throws.
     */
    init {
        val context = rvImages.context
        rvImages.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        imageSize = context.resources.getDimension(R.dimen.task_image_size).toInt()
        imageAdapter = ImageListAdapter(
            context,
            imageSize,
            glide,
            0
        ) { position ->
            this.listener?.onImageClick(position)
        }
        adapter.delegatesManager.addDelegate(imageAdapter)
        rvImages.setHasFixedSize(true)

        rvImages.adapter = adapter

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(rvImages)

        pageIndicator = PageIndicator(
            rvImages,
            rvImages.parent as ViewGroup,
            snapHelper
        )
        pageIndicator.attachScrollListener()
        // The callback reads listener at call time, so a listener set later still receives page
        // events.
        pageIndicator.onPageSelected = { index ->
            this.listener?.onPageChanged(index)
        }
    }

    fun setImages(images: List<ProductImage>) {
        adapter.setItems(images)
        // Preload every image so that paging does not wait for the network.
        for (image in images) {
            // Uses the same imageSize as the adapter, so the preloaded URL is the same one the list
            // later requests.
            val link = image.getUrlForSize(imageSize)
            glide.load(link).preload()
        }
        // An empty list sets the count to 0 and starts no preloads.
        pageIndicator.setCount(images.size)
    }
}

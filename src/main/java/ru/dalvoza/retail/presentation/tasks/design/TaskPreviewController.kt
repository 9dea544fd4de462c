package ru.dalvoza.retail.presentation.tasks.design

import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper as B_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import ui.imagelist.ImageListAdapter
import app.delivery2.ProductImage
import ru.dalvoza.design.PageIndicator
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.retail.R
import K3.g_2
import N3.e_2

/**
 * Drives a horizontal image pager. rvImages must already have a ViewGroup parent, because the cast
 * in init throws if it has none.
 */
class TaskPreviewController(
    glide: RequestManager,
    val rvImages: RecyclerView
) {

    var listener: PreviewListener? = null

    interface PreviewListener {
        fun onImageClick(index: Int)
        fun onPageChanged(index: Int)
    }

    val adapter = DelegationAdapter()
    val imageAdapter: ImageListAdapter
    val pageIndicator: PageIndicator

    init {
        val context = rvImages.context
        rvImages.layoutManager = LinearLayoutManager(RecyclerView.HORIZONTAL)
        // The click lambda reads listener when it runs, so it can be set after construction.
        imageAdapter = ImageListAdapter(
            context,
            context.resources.getDimension(R.dimen.task_image_size).toInt(),
            glide,
            0
        ) { position ->
            this.listener?.onImageClick(position)
        }
        adapter.delegatesManager.addDelegate(imageAdapter)
        rvImages.setHasFixedSize(true)

        rvImages.adapter = adapter

        val snapHelper = B_2()
        snapHelper.attachToRecyclerView(rvImages)

        pageIndicator = PageIndicator(
            rvImages,
            rvImages.parent as ViewGroup,
            snapHelper,
            null,
            rvImages.id,
            rvImages.id,
            56
        )
        pageIndicator.attachScrollListener()
        pageIndicator.onPageSelected = { index ->
            this.listener?.onPageChanged(index)
        }
    }

    /**
     * The indicator count is set from the same list as the adapter, so it always matches the
     * number of pages.
     */
    fun setImages(images: List<ProductImage>) {
        adapter.setItems(images)
        // Preload every image so that paging does not wait for the network.
        for (image in images) {
            // Uses the adapter's own imageSize, so the preloaded URL is the same one the list
            // later requests.
            val link = image.getUrlForSize(imageAdapter.imageSize)
            val callback = imageAdapter.requestManager.load(link)
            callback.E(g_2(callback.B), null, callback, e_2.a)
        }
        pageIndicator.count = images.size
    }
}

/*
 * On each scroll, resumes the player's screen in the player store while the content's scroll
 * offset is smaller than the image list's measured height. Once the content is scrolled past that
 * height, it releases the player.
 */
package ru.dalvoza.presentation.product

import androidx.core.widget.NestedScrollView
import kotlin.math.abs
import ru.dalvoza.presentation.video.AppPlayerStoreImpl

class ProductScrollListener(private val fragment: ProductFragment) : NestedScrollView.d_2 {
    override fun a(v: NestedScrollView, scrollY: Int) {
        with(fragment) {
            // This reads binding.content.scrollY, not the scrollY argument. With a height of 800,
            // an offset of 799 resumes and 800 releases.
            if (abs(binding.content.scrollY) < binding.recyclerImages.measuredHeight){
                AppPlayerStoreImpl.resume(player.screenKey)
            } else {
                player.release()
            }
        }
    }
}

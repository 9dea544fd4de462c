/*
 * Checks with Robolectric that a colour background set after an image background leaves the view's
 * image child with no drawable. The later state replaces the earlier one, whatever the image load
 * was doing.
 */
package ru.dalvoza.design

import android.app.Application
import android.graphics.Color
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promotion strip's background follows the state last set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionLineViewTest {

    @Test
    fun aColourAfterAnImageShowsNoImage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val line = PromotionLineView(context, null).apply { glide = Glide.with(context) }

        // No wait follows this line, so the colour state below is applied while any load for the
        // image state may still be pending.
        line.background = PromotionLineView.BackgroundState.ImageBackground(Color.RED, "http://127.0.0.1:38517/promo.png")
        line.background = PromotionLineView.BackgroundState.ColorBackground(Color.BLUE)

        // A null drawable on the background ImageView is the sign that the image was cleared when
        // the colour state was set.
        assertNull(line.findViewById<ImageView>(R.id.ivBackgroundCV)!!.drawable)
    }
}

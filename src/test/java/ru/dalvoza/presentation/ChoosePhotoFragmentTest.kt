/*
 * Checks that ChoosePhotoActivity, started for the camera, returns the photo file the camera
 * wrote, even when the activity is recreated before the result arrives. The test starts the
 * activity with Robolectric and writes a small JPEG into the file the screen created in the cache
 * directory. It then recreates the activity, hands the camera result to the restored fragment
 * found by tag, and reads the activity's result.
 */
package ru.dalvoza.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The photo screen returns the camera's photo, also when it was recreated while the camera was open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoosePhotoFragmentTest {

    /**
     * Undoes the io scheduler override, so later tests get the normal schedulers back.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun aPhotoTakenWhileTheScreenWasRecreatedIsReturned() {
        // Work scheduled on io runs at once on the test thread, so the result is set before the
        // assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = ChoosePhotoActivity.IntentFactory.createIntent(context, ChoosePhotoFragment.Source.CAMERA)
        val controller = Robolectric.buildActivity(ChoosePhotoActivity::class.java, intent).setup()
        // The camera writes its photo into the file the screen made for it.
        val photo = context.cacheDir.listFiles()!!.single { it.name.startsWith("IMG_") }
        // A real 4 by 4 JPEG, so the file holds valid image data when it comes back.
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo)

        controller.recreate()
        // The deprecated onActivityResult is called directly on the fragment that exists after
        // recreation, as the camera's reply would be.
        @Suppress("DEPRECATION")
        controller.get().supportFragmentManager.findFragmentByTag("photo_fragment")!!
            .onActivityResult(254, Activity.RESULT_OK, null)

        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // The result must name the same file created before recreation, so the fragment has to
        // keep that path across recreation.
        assertEquals(photo, shadowOf(controller.get()).resultIntent.getSerializableExtra("extra.FILE") as File)
    }
}

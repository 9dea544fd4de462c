/*
 * Starts the navigation activity with an intent that carries an upload id, as a tap on the upload
 * notification would. Beforehand the upload service is made bindable and a PIN is saved. Once the
 * PIN is typed, the test waits for the upload screen, clicks its load button and waits for the
 * finished message.
 */
package app.galnorex

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.presentation.upload.FileUploadService
import ru.dalvoza.retail.R

/**
 * The upload notification's intent (its upload id) opens the upload progress screen on the tasks
 * tab, bound to the upload service; the upload started there runs to its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ImageUploadTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theUploadNotificationOpensTheUploadScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric binds no service by itself: the bind hands over the started service's binder.
        val service = Robolectric.buildService(FileUploadService::class.java).create().get()
        // The intent registered here must match the one the app binds with by component, or the
        // shadow hands over no binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, FileUploadService::class.java), ComponentName(app, FileUploadService::class.java), service.onBind(null)
        )
        // The PIN is saved before the activity starts, and enterPin later types the same digits to
        // pass the lock.
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        // The upload id "u1" rides on the extra that the notification's intent would carry.
        val tap = Intent(app, NavigationActivity::class.java).putExtra("extra.UPLOAD_ID", "u1")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, tap).setup().get()
        ScreenReader.settle()
        BackEnd.enterPin(activity, "2580")

        // Both the ready text and the load button's label must be on screen before the load is
        // clicked.
        TaskScreens.waitFor(activity, "the upload screen") { "Готово к загрузке" in it && activity.getString(R.string.r_upload_load) in it }
        assertTrue(Views.clickId(activity, R.id.tvLoad))
        // The finished text appearing shows that the upload started by the click has run to its
        // end.
        TaskScreens.waitFor(activity, "the finished upload") { "Загрузка завершена" in it }
    }
}

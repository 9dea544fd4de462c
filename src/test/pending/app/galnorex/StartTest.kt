package app.galnorex

import io.galnorex.NavigationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Starts the app as a user does: Robolectric creates the Application named in the manifest and
 * launches the launcher activity, which shows the employee login with its phone field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartTest {

    @Test
    fun theAppStartsWithTheLoginAndItsPhoneField() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue("the manifest's Application is App, not ${application.javaClass.name}", application is App)

        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        ScreenReader.settle()
        val activity = controller.get()
        val screen = ScreenReader.read(activity)

        assertTrue("NavigationActivity finished at once", !activity.isFinishing)
        assertTrue(
            "no phone field on the first screen; texts: ${screen.texts}, fields: ${screen.fields}",
            screen.fields.any { it.isPhone }
        )
        val titleId = activity.resources.getIdentifier("auth_sign_in_or_register", "string", activity.packageName)
        if (titleId != 0) {
            val title = activity.getString(titleId)
            assertTrue("the login title \"$title\" is not shown; texts: ${screen.texts}", title in screen.texts)
        }
    }
}

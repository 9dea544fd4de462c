package app.galnorex

import io.galnorex.NavigationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Starts the app as a user does: Robolectric creates the Application named in the manifest and
 * launches the launcher activity, which loads the companies from the back end (a MockWebServer on
 * this machine: the pom sets app.galnorex.apiUrl) and shows the employee login with its phone field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartTest {

    private val backEnd = BackEnd(mapOf("/api/companies/" to """[{"id":"7","name":"Пункт выдачи на Лесной"}]"""))

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theAppStartsWithTheLoginAndItsPhoneField() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue("the manifest's Application is App, not ${application.javaClass.name}", application is App)

        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = controller.get()
        ScreenReader.settle()
        backEnd.request("/api/companies/")
        val screen = BackEnd.waitFor(activity, "the phone field") { screen -> screen.fields.any { it.isPhone } }
        assertTrue("NavigationActivity finished at once", !activity.isFinishing)
        val titleId = activity.resources.getIdentifier("auth_sign_in_or_register", "string", activity.packageName)
        if (titleId != 0) {
            val title = activity.getString(titleId)
            assertTrue("the login title \"$title\" is not shown; texts: ${screen.texts}", title in screen.texts)
        }
    }
}

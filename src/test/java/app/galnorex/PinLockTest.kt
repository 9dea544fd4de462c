package app.galnorex

import app.galnorex.BackEnd.Companion.enterPin
import app.galnorex.BackEnd.Companion.waitFor
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import locator.ServiceLocator
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The PIN lock: once the employee has a PIN, the started app asks for it first; a wrong PIN keeps
 * the lock, the right one opens the main screen, which loads the employee from the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PinLockTest {

    private val backEnd = BackEnd(mapOf("/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3"}"""))

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun onlyTheSavedPinOpensTheMainScreen() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val prompt = activity.getString(ru.dalvoza.secure.R.string.pin_enter_subtitle)
        ScreenReader.settle()
        assertTrue("no PIN prompt: ${ScreenReader.read(activity).texts}", prompt in ScreenReader.read(activity).texts)

        enterPin(activity, "2581")
        assertTrue("a wrong PIN left the lock: ${ScreenReader.read(activity).texts}", prompt in ScreenReader.read(activity).texts)
        assertFalse("a wrong PIN reached the back end", backEnd.anyRequestWithin(500))

        enterPin(activity, "2580")
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the main screen") { tasks in it.texts }
        assertTrue("the main screen loaded no employee: ${backEnd.paths}", "/api/auth/user/" in backEnd.paths)
    }
}

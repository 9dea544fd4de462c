/*
 * Runs five tests on the lock screen and the main screen behind it. The PIN tests save a PIN
 * through the service locator's biometric data source before launching, so the app starts locked.
 * The other tests start unlocked and check which sheets sit over the main screen, how a
 * twice-delivered cancelled update result is shown, and which activity is asked for notifications.
 * The dot test draws the window into a bitmap and uses the count of accent-coloured pixels as the
 * measure of filled dots.
 */
package app.galnorex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import app.galnorex.BackEnd.Companion.enterPin
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.presentation.ui.lightQaNewColors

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
        val activity = BackEnd.launch()
        val prompt = activity.getString(ru.dalvoza.secure.R.string.pin_enter_subtitle)
        waitFor(activity, "the PIN prompt") { prompt in it.texts }

        // 2581 differs from the saved 2580 only in its last digit, so the lock must compare the
        // whole PIN.
        enterPin(activity, "2581")
        assertTrue("a wrong PIN left the lock: ${ScreenReader.read(activity).texts}", prompt in ScreenReader.read(activity).texts)
        // A short window with no request shows that a wrong PIN did not go on to load the
        // employee.
        assertFalse("a wrong PIN reached the back end", backEnd.anyRequestWithin(500))

        enterPin(activity, "2580")
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the main screen") { tasks in it.texts }
        BackEnd.retry("the employee's request") { "/api/auth/user/" in backEnd.paths }
    }

    @Test
    fun theMainScreenOpensWithNoUpdateSheetWhenTheStoreCannotBeAsked() {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the main screen") { tasks in it.texts }
        // Settling lets any sheet the start posts appear before the dialogs are read, so an empty
        // list means none came.
        ScreenReader.settle()
        assertEquals("sheets over the main screen", emptyList<List<String>>(), ScreenReader.dialogs())
    }

    @Test
    fun theUpdateScreensCancelShowsOneUpdateSheet() {
        val activity = startUnlocked()
        // onActivityResult is looked up on NavigationActivity by reflection and made accessible
        // before it is invoked.
        val onResult = NavigationActivity::class.java.getDeclaredMethod(
            "onActivityResult", Int::class.java, Int::class.java, Intent::class.java
        ).apply { isAccessible = true }
        // The same cancelled result arrives twice, and the test expects the second one not to
        // stack another sheet.
        repeat(2) { onResult.invoke(activity, 10851, Activity.RESULT_CANCELED, null) }
        ScreenReader.settle()
        val title = activity.getString(io.galnorex.R.string.app_update_cancel_dialog_title)
        val sheets = ScreenReader.dialogs().filter { title in it }
        assertEquals("update sheets: $sheets", 1, sheets.size)
        assertTrue("the sheet offers no store: $sheets", activity.getString(io.galnorex.R.string.app_update_open_google_play) in sheets[0])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theIndicatorFillsOneDotPerTypedDigit() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = BackEnd.launch()
        ScreenReader.settle()
        val empty = accentPixels(activity)
        enterPin(activity, "2")
        val oneDot = accentPixels(activity)
        assertTrue("one typed digit filled no dot: $empty, $oneDot", oneDot > empty)
        // Typing 581 after 2 completes 2581, the wrong PIN, so the dots must clear back to the
        // empty count.
        enterPin(activity, "581")
        assertEquals("a wrong PIN left dots filled", empty, accentPixels(activity))
    }

    /** The pixels drawn in the accent colour that fills a PIN dot. */
    private fun accentPixels(activity: Activity): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Only exact matches with the light palette's color1 count. The test compares counts
        // before and after typing, never absolute values.
        val accent = lightQaNewColors().color1.toArgb()
        return pixels.count { it == accent }
    }

    @Test
    fun theMainScreenOfALaterStartAsksItsOwnActivityForNotifications() {
        // The first start is discarded, so the activity checked is a later start's own.
        startUnlocked()
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the main screen") { tasks in it.texts }
        ScreenReader.settle()
        val asked = shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList()
        assertEquals("the permissions asked of the activity on screen", listOf(Manifest.permission.POST_NOTIFICATIONS), asked)
    }
}

/*
 * Unlocks with the PIN, opens the profile tab and clicks the logout. It then checks the result
 * through Robolectric's record of started activities: the saved PIN is gone, and a fresh
 * NavigationActivity built from the started intent shows the login's phone field. The back end
 * serves only the employee and the companies list.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import biometric.BiometricDataSource
import locator.ServiceLocator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.galnorex.NavigationActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The logout from the profile tab: the employee's sign-out runs and erases the saved PIN, and the
 * app starts again at the login (not the PIN lock).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LogoutTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to
                """{"id":"15","first_name":"Анна","last_name":"Петрова","position":"Продавец","outlet":"3"}""",
            "/api/companies/" to """[{"id":"7","name":"Пункт на Лесной"}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aLogoutFromTheProfileErasesTheSavedPinAndOpensTheLogin() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        val logout = activity.getString(ru.dalvoza.retail.R.string.profile_logout)
        waitFor(activity, "the logout") { logout in it.texts }
        // Cleared so that the intent peeked later is the one the logout starts, not one queued
        // earlier.
        shadowOf(activity.application).clearNextStartedActivities()
        // The search starts at the decor view so that views anywhere in the window are reached.
        assertTrue("the logout takes no click", clickText(activity.window.decorView, logout))
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        BackEnd.retry("the app's new start") { shadowOf(activity.application).peekNextStartedActivity() != null }
        // Checked only after the restart is seen, so the sign-out has run by then; null is
        // expected once the PIN is erased.
        assertEquals("the PIN outlives the logout", null, ServiceLocator.get(BiometricDataSource::class.java).loadPinCode())
        val restart = shadowOf(activity.application).nextStartedActivity
        assertEquals("the app does not start again", NavigationActivity::class.java.name, restart?.component?.className)
        // The recorded intent is replayed into a new activity; with no PIN saved, the login's
        // phone field must show.
        val login = Robolectric.buildActivity(NavigationActivity::class.java, restart).setup().get()
        waitFor(login, "the login's phone field") { screen -> screen.fields.any { it.isPhone } }
    }

    /** Clicks the shown text view that reads [text] (the profile's actions are plain views). */
    private fun clickText(view: View, text: String): Boolean = when {
        // isShown skips hidden views with the same text, and the first match's performClick result
        // is returned.
        view is TextView && view.isShown && view.text.toString() == text -> view.performClick()
        // Depth-first in child order; any stops at the first subtree whose click succeeds.
        view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
        else -> false
    }
}

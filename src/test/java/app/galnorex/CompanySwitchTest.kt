package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.preference.PreferenceManager
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's menu comes from the back end (its navigation groups); its company-switcher entry
 * opens the sheet that loads the employee's companies and lists them to choose from; another company
 * chosen is kept, the employee is signed out (the PIN erased) and the app starts again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CompanySwitchTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to
                """{"id":"15","first_name":"Анна","last_name":"Петрова","position":"Продавец","outlet":"3"}""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"2","name":"Сменить компанию","type":"SCREEN","value":"company-switcher"}]}]""",
            "/api/companies/" to """[{"id":"7","name":"Пункт на Лесной"},{"id":"8","name":"Магазин на Речной"}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theProfileMenuOpensTheCompanySwitcherWithTheEmployeesCompanies() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the profile menu's entry") { "Сменить компанию" in it.texts }
        assertTrue("the menu entry takes no click", ScreenReader.click(activity, "Сменить компанию"))

        backEnd.request("/api/companies/")
        for (i in 1..50) {
            if ("Магазин на Речной" in sheetTexts()) break
            Thread.sleep(100)
            ScreenReader.settle(5)
        }
        val sheet = sheetTexts()
        assertTrue("the sheet does not list the companies: $sheet", "Пункт на Лесной" in sheet && "Магазин на Речной" in sheet)

        // The sheet shows its spinner until the app starts again; frames follow the test's clock
        // (unpaused, Robolectric draws the endless spinner's frames without end).
        ShadowChoreographer.setPaused(true)
        shadowOf(activity.application).clearNextStartedActivities()
        assertTrue("the company takes no click", ScreenReader.click(activity, "Магазин на Речной"))
        BackEnd.retry("the app's new start") { shadowOf(activity.application).peekNextStartedActivity() != null }
        assertEquals("8", PreferenceManager.getDefaultSharedPreferences(activity).getString("ru.dalvoza.COMPANY", null))
        assertEquals("the PIN outlives the switch", null, ServiceLocator.get(BiometricDataSource::class.java).loadPinCode())
        val restart = shadowOf(activity.application).nextStartedActivity
        assertEquals("the app does not start again", NavigationActivity::class.java.name, restart?.component?.className)
    }

    /** The Compose texts of the shown dialogs and sheets (they draw in windows of their own). */
    private fun sheetTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        fun find(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach(::find)
        return texts
    }
}

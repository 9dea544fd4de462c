/*
 * Serves a profile menu with one group holding a single child, then opens the profile tab and
 * clicks the group and then the child. The child's type is WEBVIEW with a relative path. The test
 * polls the window's views for the last URL a web view was asked to load. The recursive webViews
 * helper walks the view tree depth first and collects every WebView it finds.
 */
package app.galnorex

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile's menu from the back end: a group entry opens its own list (the navigation group),
 * and a web-page entry in it opens the web page at the web host's path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProfileMenuTest {

    /**
     * The group's type is SCREEN with the value list, and its only child's value is a path rather
     * than a full address.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"2","name":"Помощь","type":"SCREEN","value":"list","children":[""" +
                """{"id":"3","name":"Инструкции","type":"WEBVIEW","value":"/help/manuals/"}]}]}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aGroupOpensItsListAndItsEntryOpensTheWebPage() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the profile menu's group") { "Помощь" in it.texts }
        assertTrue("the group takes no click", ScreenReader.click(activity, "Помощь"))
        waitFor(activity, "the group's entry") { "Инструкции" in it.texts }
        assertTrue("the entry takes no click", ScreenReader.click(activity, "Инструкции"))
        var loaded: String? = null
        BackEnd.retry("the web page") {
            // The first web view with a loaded URL wins. If none has one yet, the result is null
            // and the retry tries again.
            loaded = webViews(activity.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        // Only the ending is checked, so whatever host the app puts in front of the path is
        // accepted.
        assertTrue("the web page's address: $loaded", loaded!!.endsWith("/help/manuals/"))
    }

    /**
     * A WebView ends the descent, any other ViewGroup is searched child by child in order, and
     * every other view adds nothing.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}

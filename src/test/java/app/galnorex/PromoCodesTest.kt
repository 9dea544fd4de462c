/*
 * Drives the app from an unlocked start to the profile tab, opens a menu group, then its nested
 * promo codes entry, and checks that the issued code served by the fake back end appears on
 * screen. The back end starts before each test, with company "7" saved, and stops after it.
 * openMenuItem is the shared path to a tapped menu entry, and the test then follows the group's
 * child entry. A failed assertion inside the test is rethrown with the paths the app requested.
 */
package app.galnorex

import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.data.auth.CompanyHolder

/**
 * The profile tab's menu: a menu group opens its own entries, whose promo codes entry lists the
 * employee's issued promo codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PromoCodesTest {

    /**
     * Each key is a request path with its query, and each value is the JSON body served for it.
     * The navigation answer nests "Мои промокоды" as a child of the "Скидки" item, so it can only
     * show once the group is opened.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/companies/7/" to """{"settings":{}}""",
            "/api/regions/" to """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}]""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"n1","name":"Скидки","type":"SCREEN","value":"list","children":[""" +
                """{"id":"n2","name":"Мои промокоды","type":"SCREEN","value":"promocodes"}]}]}]""",
            "/api/promocodes/?expired=false&state=ISSUED&page=1&page_size=20" to
                """{"count":1,"results":[{"id":"c9","code":"SPRING5","state":"ISSUED","promotion":{"id":"a1","name":"Весна"}}]}""",
        )
    )

    @Before
    fun startBackEnd() {
        // The saved company "7" matches the "/api/companies/7/" answer. It is saved before the
        // back end starts and before any activity is launched.
        CompanyHolder(ApplicationProvider.getApplicationContext()).setCompany("7")
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    /**
     * Each text is awaited before it is tapped because the screens fill in from back-end answers.
     * The name must equal a navigation item's name served above. The activity is returned so the
     * caller can keep driving it.
     */
    private fun openMenuItem(name: String): android.app.Activity {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the menu item $name") { name in it.texts }
        assertTrue("$name can't be tapped", ScreenReader.click(activity, name))
        return activity
    }

    @Test
    fun aMenuGroupOpensItsPromoCodesEntryThatListsTheIssuedCodes() {
        val activity = openMenuItem("Скидки")
        try {
            waitFor(activity, "the group's entries") { "Мои промокоды" in it.texts }
            assertTrue("the promo codes entry can't be tapped", ScreenReader.click(activity, "Мои промокоды"))
            // The app's query must match this key exactly: page 1 of 20, only unexpired codes in
            // state ISSUED. The returned body is not checked.
            backEnd.request("/api/promocodes/?expired=false&state=ISSUED&page=1&page_size=20")
            // The texts are joined into one string, so the code is still found when it sits inside
            // a longer text.
            waitFor(activity, "the issued promo code") { "SPRING5" in it.texts.joinToString() }
        } catch (e: AssertionError) {
            // The requested paths are appended to the message, which shows which answer the app
            // never reached.
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }
}

package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shops screen, opened from the profile tab's menu item of the shops screen: it pages all the
 * outlets and loads the regions from the back end, and lists the shops (the user's region is unknown, so all).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ShopsTest {

    private val outlets = """{"id":"3","name":"Лесная","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
        """{"id":"4","name":"Тверская","address":"Тверская, 12","latitude":55.76,"longitude":37.60}"""

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"n1","name":"Магазины сети","type":"SCREEN","value":"shops"}]}]""",
            "/api/outlets/?page=1&page_size=100" to """{"count":2,"results":[$outlets]}""",
            "/api/regions/" to """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theProfileMenuOpensTheShopsList() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        waitFor(activity, "the shops menu item") { "Магазины сети" in it.texts }
        assertTrue("the shops item can't be tapped", ScreenReader.click(activity, "Магазины сети"))

        waitFor(activity, "the shops list") { "Тверская, 12" in it.texts }
        assertTrue("the outlets were not paged: ${backEnd.paths}", "/api/outlets/?page=1&page_size=100" in backEnd.paths)
    }
}

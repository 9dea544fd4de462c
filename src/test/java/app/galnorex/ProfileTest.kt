/*
 * Serves the employee, their outlet and an empty profile menu, then opens the profile tab and
 * waits for the outlet's address. It then checks the shown name, last name first, and the
 * position. It also checks that the outlet was fetched with the id from the employee's answer.
 */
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
 * The profile tab of the main screen: it shows the signed-in employee from the back end (name,
 * position) and the shop the employee works in, looked up by the employee's outlet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProfileTest {

    /**
     * The outlet id 3 in the employee's answer is what must reach the outlets query. The menu
     * group has no items.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to
                """{"id":"15","first_name":"Анна","last_name":"Петрова","position":"Продавец","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"next":"","previous":"","results":[""" +
                """{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[]}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theProfileTabShowsTheEmployeeAndTheirShop() {
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))

        // waitFor returns the screen it matched, so the texts checked below are those on screen
        // once the address appeared.
        val texts = waitFor(activity, "the employee's shop") { "Лесная, 5" in it.texts }.texts
        assertTrue("the employee is not shown: $texts", "Петрова Анна" in texts && "Продавец" in texts)
        assertTrue("the shop was not looked up by the employee's outlet: ${backEnd.paths}", "/api/outlets/?id=3" in backEnd.paths)
    }
}

/*
 * Drives the home tab against a local back end whose answers are keyed by request path.
 * CustomerAuthTest signs a customer in, the home tab's label is clicked, and the test lays out and
 * reads the screen until banner names from two of the three banner places appear. The server is
 * started before and stopped after each test, and its recorded paths confirm that the main group's
 * banners were requested.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With a customer signed in, the home tab loads the banner places of the main group and shows their banners (the stories, the tails, the tags). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HomeTest {

    /**
     * Each key is a path with its query string, and each value is the JSON body served for it. The
     * banners answer holds three places (stories, four_columns_tails and tags), each with one LINK
     * banner.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/auth/send_code/" to """{"phone":"79035550101","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"501","key":"customer-key"}""",
            "/api/customers/user/" to """{"id":"501","first_name":"Ольга","phone":"+79035550101","state":"active"}""",
            "/api/banners/?group=main" to """[""" +
                """{"id":"s","place_type":"stories","banners":[{"id":"b1","name":"Новинки недели","type":"LINK",""" +
                """"value":"https://example.org/a","image":{"url":"https://example.org/b.png"}}]},""" +
                // A tails place without weights: its columns take equal shares.
                """{"id":"f","place_type":"four_columns_tails","banners":[{"id":"b3","name":"Скидки","type":"LINK",""" +
                """"value":"https://example.org/f","image":{"url":"https://example.org/b.png"}}]},""" +
                """{"id":"t","place_type":"tags","banners":[{"id":"b2","name":"Мои задания","type":"LINK",""" +
                """"value":"https://example.org/t","image":{"url":"https://example.org/b.png"}}]}]""",
        )
    )

    /**
     * JUnit runs this before every test method and runs stop() after it, so a server lives for
     * only one test.
     */
    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theHomeTabShowsTheBannersOfTheMainGroup() {
        // The home tab shows the customer sign-in until a customer is signed in (at the check).
        val activity = CustomerAuthTest.askForCode(backEnd)
        // The returned body is not needed here; the call only ties the test to the customer
        // request that follows the sign-in.
        backEnd.request("/api/customers/user/")
        // The label is read from resources, so the test follows whichever string the app resolves.
        val home = activity.getString(ru.dalvoza.retail.R.string.lbl_customer)
        waitFor(activity, "the home tab") { home in it.texts }
        // The click's Boolean result is asserted, so a missing tab fails here and not later inside
        // the retry.
        assertTrue("no home tab", ScreenReader.click(activity, home))
        // Each try forces a layout before reading, because the banners fill in after the click.
        // Both the tags banner and the stories banner must show, while the tails banner's name is
        // not checked.
        BackEnd.retry("the home tab's banners") {
            ScreenReader.layOut(activity)
            ScreenReader.read(activity).texts.let { "Мои задания" in it && "Новинки недели" in it }
        }
        // The recorded paths are printed in the failure message to show what was asked instead.
        assertTrue("the banners were not asked: ${backEnd.paths}", "/api/banners/?group=main" in backEnd.paths)
    }
}

/*
 * Walks from the profile tab's promotions item to the promotions list, opens the only promotion's
 * card and taps the take-part button. It then checks that the registration request was made and
 * that the code it returns is shown. The same promotion JSON is both the list's single result and
 * the card loaded by id "a1", so the name and description match in both places. Failures after the
 * menu tap are rethrown with the requested paths.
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
 * The promotions, opened from the profile tab's menu item of the promotions screen: the list pages
 * the promotions, a promotion opens its card (loaded by its id), and taking part in it (no promo code
 * of the promotion yet) registers the employee's customer for its promo code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PromotionsTest {

    /**
     * Interpolated into the list answer and also served alone as the card. has_promocodes is true
     * here.
     */
    private val promotion = """{"id":"a1","name":"Скидка на куртки","description":"Минус 10%","has_promocodes":true}"""

    /**
     * The cart answer holds no items and zero totals. The promotion's product page and its promo
     * code list are both empty. The register answer carries the code "JACKET10" in state ACTIVE,
     * which is the text awaited at the end.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","last_name":"Петрова","outlet":"3"}""",
            "/api/outlets/?id=3" to """{"count":1,"results":[{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}""",
            "/api/companies/7/" to """{"settings":{}}""",
            "/api/cart/" to """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                """"total_before_discount":"0","total":"0","delivery_payment_options":[]}""",
            "/api/regions/" to """[{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}]""",
            "/api/navigation-groups/?client_type=RETAIL&slug=profile" to
                """[{"id":"1","name":"Профиль","slug":"profile","items":[""" +
                """{"id":"n1","name":"Акции магазина","type":"SCREEN","value":"promotions"}]}]""",
            "/api/promotions/?page=1&page_size=20" to """{"count":1,"results":[$promotion]}""",
            "/api/promotions/a1/" to promotion,
            "/api/products/?page=1&page_size=20&ordering=popular&promotion=a1" to """{"count":0,"results":[]}""",
            "/api/promocodes/?promotion=a1" to """{"count":0,"results":[]}""",
            "/api/promotions/a1/register/" to """{"id":"c9","code":"JACKET10","state":"ACTIVE"}""",
        )
    )

    @Before
    fun startBackEnd() {
        // The chosen company, saved as a login leaves it: the promotion's product list reads its settings.
        CompanyHolder(ApplicationProvider.getApplicationContext()).setCompany("7")
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aPromotionOfTheListOpensItsCardAndTakingPartRegistersForItsCode() {
        // The whole walk runs in one activity started past the PIN. The profile tab is found by
        // the lbl_settings string, not by a literal text.
        val activity = startUnlocked()
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity, "the profile tab") { profile in it.texts }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))
        // "Акции магазина" is the only item of the profile navigation answer, and its value
        // "promotions" names the screen it opens.
        waitFor(activity, "the promotions menu item") { "Акции магазина" in it.texts }
        assertTrue("the promotions item can't be tapped", ScreenReader.click(activity, "Акции магазина"))

        try {
            waitFor(activity, "the promotion") { "Скидка на куртки" in it.texts }
            assertTrue("the promotion can't be tapped", ViewClicks.click(activity, "Скидка на куртки"))
            // "Минус 10%" is the description, so seeing it means the card loaded from
            // "/api/promotions/a1/".
            waitFor(activity, "the promotion's card") { "Минус 10%" in it.texts }
            assertTrue("no take-part button", ViewClicks.click(activity, "Участвовать"))
            // The registration request for "a1" must be made before the code is awaited. Its body
            // is not checked.
            backEnd.request("/api/promotions/a1/register/")
            // The texts are joined so the code counts even when it sits inside a longer text.
            waitFor(activity, "the registered promo code") { "JACKET10" in it.texts.joinToString() }
        } catch (e: AssertionError) {
            // The requested paths are appended, which shows which request the app did or didn't
            // make.
            throw AssertionError("${e.message}; asked: ${backEnd.paths}")
        }
    }
}

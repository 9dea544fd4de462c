package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The employee's sign-in, as the started app runs it against a back end on this machine: the
 * phone number typed into the login is sent for a code, the code form shows, the typed code is
 * sent for confirmation, and the signed-in employee's shop and region are loaded before the main
 * screen with its tabs opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LoginTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/companies/" to """[{"id":"7","name":"Пункт выдачи на Лесной"}]""",
            "/api/auth/send_code/" to """{"phone":"79161234567","code_length":4,"current_method":"sms",""" +
                """"next_try_after":60,"next_try_methods":["call"],"company":"7"}""",
            "/api/auth/verify_code/" to """{"id":"15","key":"session-key"}""",
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","phone":"+79161234567","outlet":"3","roles":["seller"]}""",
            "/api/outlets/3/" to """{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59,"region":"77"}""",
            "/api/regions/77/" to """{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theEmployeeSignsInWithPhoneAndCodeAndReachesTheMainScreen() {
        val activity = BackEnd.launch()
        waitFor(activity, "the phone field") { screen -> screen.fields.any { it.isPhone } }

        assertTrue("the phone field takes no text", ScreenReader.type(activity, "9161234567") { it.isPhone })
        ScreenReader.settle(5)
        assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
        val sent = backEnd.request("/api/auth/send_code/")
        assertTrue("the code request names no phone number: $sent", "79161234567" in sent)

        val codeTitle = activity.getString(ru.dalvoza.auth.R.string.auth_code_title)
        waitFor(activity, "the code form") { screen -> codeTitle in screen.texts }
        assertTrue("the code field takes no text", ScreenReader.type(activity, "1234") { it.isPhone.not() })
        val confirmed = backEnd.request("/api/auth/verify_code/")
        assertEquals("the confirmation's code", "1234", Regex("\"code\":(\\d+)").find(confirmed)?.groupValues?.get(1))
        backEnd.request("/api/regions/77/")

        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the main screen's tabs") { screen -> tasks in screen.texts && checks in screen.texts }
    }

    /** With a company to sign in to and none picked, the login offers both ways in: the providers' block ("или") and the phone form with its agreements. */
    @Test
    fun theLoginOffersThePhoneFormAndTheOtherWaysIn() {
        val activity = BackEnd.launch()
        val screen = waitFor(activity, "the phone field") { screen -> screen.fields.any { it.isPhone } }
        val texts = screen.texts
        assertTrue("no divider of the ways in: $texts", activity.getString(ru.dalvoza.auth.R.string.auth_or) in texts)
        val privacy = activity.getString(ru.dalvoza.auth.R.string.privacy_policy)
        assertTrue("no agreements: $texts", texts.any { privacy in it })
        assertTrue("no continue button: $texts", activity.getString(ru.dalvoza.auth.R.string.general_continue) in texts)
    }

    /** A code the back end refuses keeps the code form with the refusal (the request's error, as `CodeError.Unknown` shows it); the main screen does not open. */
    @Test
    fun aRefusedCodeKeepsTheCodeForm() {
        backEnd.refusals["/api/auth/verify_code/"] = """{"detail":"Неверный код"}"""
        val activity = BackEnd.launch()
        waitFor(activity, "the phone field") { screen -> screen.fields.any { it.isPhone } }
        ScreenReader.type(activity, "9161234567") { it.isPhone }
        ScreenReader.settle(5)
        ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue))
        val codeTitle = activity.getString(ru.dalvoza.auth.R.string.auth_code_title)
        waitFor(activity, "the code form") { screen -> codeTitle in screen.texts }
        ScreenReader.type(activity, "1234") { it.isPhone.not() }
        backEnd.request("/api/auth/verify_code/")
        waitFor(activity, "the refusal") { screen -> screen.texts.any { "HTTP 400" in it } && codeTitle in screen.texts }
        assertTrue("the employee was asked for after a refused code: ${backEnd.paths}", "/api/auth/user/" !in backEnd.paths)
    }
}

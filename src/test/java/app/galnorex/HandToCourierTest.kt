/*
 * Each test opens the company's registry from the unlocked start and asks for the courier's code
 * again, then varies what the back end says. The answer map is concurrent because tests replace
 * entries while the app reads them: the registry before the code check, and the resend's wait
 * before the screen opens. Typed codes go through the field's Done action. The check_code
 * request's body is read back from the back end to see which code was sent.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * A merchandiser hands a delivery company's registry to its courier: the company's registry awaits
 * the courier's code, the code is sent to the courier again, the courier's code is typed and checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class HandToCourierTest {

    private val answers = ConcurrentHashMap(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            "/api/order-deliveries/by_method/" to """[{"count":2,"delivery_method":$METHOD,""" +
                """"outlet":{"id":"3","ext_id":"S-3","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
                """"registry":{"created":"2026-12-16T10:00:00","id":"r1","number":"R-1","state":"ready"}}]""",
            REGISTRY to registry("""["code_confirm"]"""),
            "${REGISTRY}send_courier_code/" to """{"next_try_after":60}""",
            CHECK to "",
        )
    )
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theCourierCodeIsSentAgainAndChecked() {
        val activity = openTheCodeScreen()
        // Once the code is checked, the registry reads as done with nothing left to do. The only
        // quoted ready in registry()'s JSON is its state.
        answers[REGISTRY] = registry("[]").replace("\"ready\"", "\"done\"")
        typeCode(activity, "4417")
        val sent = backEnd.request(CHECK)
        assertTrue("the code is not sent: $sent", """"code":"4417"""" in sent)
        Views.await(activity, "the confirmed code") { activity.getString(R.string.confirm_delivery_success) in it }
    }

    @Test
    fun aCodeTheBackEndCallsInvalidIsShownAsWrong() {
        // A refusal whose code is invalid must read as a wrong code, not as success.
        backEnd.refusals[CHECK] = """{"detail":"Неверный код","code":"invalid"}"""
        val activity = openTheCodeScreen()
        typeCode(activity, "1111")
        assertTrue(""""code":"1111"""" in backEnd.request(CHECK))
        Views.await(activity, "the wrong code") { activity.getString(R.string.confirm_delivery_error_code_not_found) in it }
        assertTrue(activity.getString(R.string.confirm_delivery_success) !in Views.texts(activity))
    }

    @Test
    fun theResendCountdownNamesItsTimeOnce() {
        answers["${REGISTRY}send_courier_code/"] = """{"next_try_after":62}"""
        val activity = openTheCodeScreen()
        // With 62 seconds left, the text shows 1:02, 1:01 and 1:00 while a minute or more remains,
        // then 59 down to 50 with the seconds unit. Whole texts are matched, so a text that
        // carries both forms fits neither list.
        val inMinutes = listOf("1:02", "1:01", "1:00").map { "Отправить код повторно через $it" }
        Views.await(activity, "the countdown in minutes") { texts -> texts.any { it in inMinutes } }
        val inSeconds = (50..59).map { "Отправить код повторно через $it сек." }
        Views.await(activity, "the countdown in seconds") { texts -> texts.any { it in inSeconds } }
    }

    /** From the start to the courier's code screen of the company's registry, the code sent again. */
    private fun openTheCodeScreen(): android.app.Activity {
        val activity = startUnlocked()
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_pickup))
        // A timeout is rethrown together with every path the app asked for, to show where loading
        // stopped.
        runCatching { waitFor(activity, "the delivery companies") { "Быстрый курьер" in AndroidViews.texts(activity) } }
            .onFailure { throw AssertionError("${it.message}; asked: ${backEnd.paths}") }
        AndroidViews.click(activity, "Быстрый курьер")
        val sendAgain = activity.getString(R.string.confirm_delivery_send_code_again)
        Views.await(activity, "the courier's code screen") { sendAgain in it }
        // Asks for the code again; the next line waits for that request.
        assertTrue(Views.clickId(activity, R.id.tvSendCode))
        backEnd.request("${REGISTRY}send_courier_code/")
        return activity
    }

    private fun typeCode(activity: android.app.Activity, code: String) {
        val field = Views.find(activity) { it is android.widget.EditText } as android.widget.EditText
        field.setText(code)
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
    }

    private companion object {
        const val METHOD = """{"id":"m5","method_name":"courier","name":"Быстрый курьер"}"""
        const val REGISTRY = "/api/order-delivery-registries/r1/"
        const val CHECK = "/api/order-delivery-registries/r1/check_code/"
        /**
         * Image and file URLs point under the back end's base URL, which comes from the
         * app.galnorex.apiUrl system property.
         */
        val FILES = System.getProperty("app.galnorex.apiUrl") + "files/"

        /**
         * actions goes in as raw JSON text. The registry is ready, with one image and one file.
         */
        fun registry(actions: String) = """{"id":"r1","number":"R-1","state":"ready","allowed_actions":$actions,""" +
            """"images":[{"id":"im1","created":"2026-12-16T10:00:00","image":"${FILES}r1.jpg"}],""" +
            """"file":"${FILES}r1.pdf","delivery_method":$METHOD}"""
    }
}

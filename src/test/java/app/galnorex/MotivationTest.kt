package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import io.galnorex.NavigationActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The motivation tab: the month's summary, the task types and the first page of the employee's
 * transactions load, and the transactions are listed with their products; a failed summary shows
 * the error instead (the task types are not asked); a transaction tapped opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class MotivationTest {

    private val from = LocalDate.now().withDayOfMonth(1)
    private val to = LocalDate.now().plusDays(1)

    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
        "/api/motivation-transactions/summary/?created__gte=$from&created__lte=$to" to
            """{"today":150.0,"total_succeeded":150.0,"total_pending":0.0}""",
        "/api/task-types/" to """[["collect","Сборка"]]""",
        "/api/motivation-transactions/?page=1&page_size=50&created__gte=$from&created__lt=$to" to
            """{"count":1,"results":[{"id":"t1","created":"${LocalDate.now()}T10:00:00+03:00","state":"succeeded",""" +
            """"amount":"150.00","order_item":{"id":"i1","order_number":"A-100","price":"1290","count":1,""" +
            """"state":"collected","product":{"id":"p7","name":"Футболка","price":1290.0}}}]}""",
    )
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theMotivationTabListsTheMonthsTransactions() {
        val activity = openTheMotivationTab()
        BackEnd.retry("the month's transaction") { ScreenReader.layOut(activity); "Футболка" in ScreenReader.read(activity).texts }
        BackEnd.retry("the summary's request") { backEnd.paths.any { "summary" in it } }
    }

    @Test
    fun aFailedSummaryShowsTheErrorAndNoTransactions() {
        answers.keys.removeAll { "summary" in it }
        val activity = openTheMotivationTab()
        val error = activity.getString(ru.pridano.design.R.string.qa_error_message)
        BackEnd.retry("the error") { ScreenReader.layOut(activity); error in ScreenReader.read(activity).texts }
        assertTrue("the task types were asked after the failure: ${backEnd.paths}", "/api/task-types/" !in backEnd.paths)
        assertTrue("a transaction is shown", "Футболка" !in ScreenReader.read(activity).texts)
    }

    /** Showing the summary maps the same pages again: the first transaction keeps its day's header. */
    @Test
    fun showingTheSummaryKeepsTheFirstDaysHeader() {
        answers[answers.keys.first { "summary" in it }] =
            """{"today":150.0,"total_succeeded":150.0,"total_pending":0.0,"succeeded":{"collect":1.0}}"""
        val activity = openTheMotivationTab()
        val today = activity.getString(ru.dalvoza.retail.R.string.today)
        BackEnd.retry("the day's header") { ScreenReader.layOut(activity); today in ScreenReader.read(activity).texts }
        assertTrue("no summary toggle", ScreenReader.click(activity, "Показать"))
        BackEnd.retry("the summary") { ScreenReader.layOut(activity); "Скрыть" in ScreenReader.read(activity).texts }
        Thread.sleep(500)
        ScreenReader.settle()
        ScreenReader.layOut(activity)
        assertTrue("the day's header is gone", today in ScreenReader.read(activity).texts)
    }

    /** PIN → the motivation tab. */
    private fun openTheMotivationTab(): NavigationActivity {
        val activity = startUnlocked()
        val motivation = activity.getString(ru.dalvoza.retail.R.string.title_motivation)
        waitFor(activity, "the motivation tab") { motivation in it.texts }
        assertTrue("no motivation tab", ScreenReader.click(activity, motivation))
        return activity
    }

    /** The motivation tab → the month's transaction tapped → its details asked for. */
    private fun openTheTransaction(): NavigationActivity {
        val activity = openTheMotivationTab()
        BackEnd.retry("the month's transaction") { ScreenReader.layOut(activity); "Футболка" in ScreenReader.read(activity).texts }
        assertTrue("the transaction takes no tap", ScreenReader.clickRow(activity, "Футболка"))
        backEnd.request("/api/motivation-transactions/t1/related/")
        return activity
    }

    /**
     * A transaction tapped opens its details: GET api/motivation-transactions/t1/related/ and the
     * task types; the total bonus sums the employee's own payouts only (50 + 25, not the colleague's 100).
     */
    @Test
    fun aTransactionOpensItsDetailsWithTheEmployeesBonus() {
        answers["/api/motivation-transactions/t1/related/"] =
            """[{"id":"p1","amount":"50.00","employee":{"first_name":"Анна","is_me":true}},""" +
            """{"id":"p2","amount":"25.00","employee":{"first_name":"Анна","is_me":true}},""" +
            """{"id":"p3","amount":"100.00","employee":{"first_name":"Иван","is_me":false}}]"""
        val activity = openTheTransaction()
        val total = activity.getString(ru.dalvoza.retail.R.string.ca_pin_bonus_total)
        val screen = waitFor(activity, "the details' total bonus") { total in it.texts }
        assertTrue("the bonus is not the employee's own 75: ${screen.texts}", screen.texts.any { "75" in it } && screen.texts.none { "175" in it })
    }

    /** Details that fail to load show the error and its retry in the sheet, not a blank sheet. */
    @Test
    fun aTransactionWhoseDetailsFailShowsTheError() {
        val activity = openTheTransaction()
        val retry = activity.getString(ru.pridano.design.R.string.qa_error_retry)
        waitFor(activity, "the details' error") { activity.getString(ru.pridano.design.R.string.qa_error_message) in it.texts && retry in it.texts }
    }
}

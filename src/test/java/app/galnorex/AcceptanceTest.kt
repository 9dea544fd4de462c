package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.TaskScreens.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * Accepting packages: the merchandiser picks the acceptance in the tasks tab, which lists the
 * delivery companies; own delivery opens the shipping registries screen, which loads the deliveries
 * that await acceptance without a courier and offers to scan their packages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AcceptanceTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            DELIVERIES to """[{"id":"d1","invoice_number":"INV-1","invoice_number_print":"Н-1001",""" +
                """"package_number":"1000123456"}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun ownDeliveryLoadsTheDeliveriesAwaitingAcceptance() {
        val activity = startUnlocked()
        val tasks = activity.getString(R.string.lbl_tasks)
        BackEnd.waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        ScreenReader.settle()

        assertTrue("no task kind button", TaskScreens.clickId(activity, R.id.button_choose_task))
        val acceptance = activity.getString(R.string.choose_task_title_packages_acquiring)
        waitFor(activity, "the task kinds") { acceptance in it }
        assertTrue("no acceptance in the chooser", TaskScreens.click(activity, acceptance))
        ScreenReader.settle()

        val own = activity.getString(R.string.self_delivery)
        waitFor(activity, "the delivery companies") { own in it && activity.getString(R.string.courier_delivery) in it }
        assertTrue("own delivery can't be clicked", TaskScreens.click(activity, own))

        backEnd.request(DELIVERIES)
        ScreenReader.settle()
        // The scan button shows in the loaded (ready) state only; the loading state shows a loader.
        waitFor(activity, "the loaded registries screen") { activity.getString(R.string.shipping_registries_scan) in it }
    }

    private companion object {
        const val DELIVERIES = "/api/order-deliveries/for-acceptance/?courier__isnull=True&delivery_method=cdek"
    }
}

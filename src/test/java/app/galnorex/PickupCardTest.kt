/*
 * Starts the app unlocked, then builds the pickup point card straight from the injector's
 * component and records its outputs. The card's model must reach the ready state from the point's
 * answer. Its button must post the point's id to the cart delivery endpoint. The single output
 * that follows must carry the same point and the cost from the delivery answer.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.retry
import app.galnorex.BackEnd.Companion.startUnlocked
import app.geo.GeoPoint
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.pickup_point.PickupPointType
import ru.dalvoza.domain.pickup_point.ShortPickupPoint
import ru.dalvoza.pickup_point.about.di.AboutPickupPointInjector
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointComponent

/**
 * A pickup point's card, built as its injector builds it (the card's Dagger pieces): it loads the
 * point (its answer leaves out the optional photos and metro) and its button sends the cart there,
 * handing the point back with that delivery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PickupCardTest {

    /**
     * The point's answer has no photo or metro fields. The delivery answer's cost of 150.0 is what
     * the selected output must carry.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}""",
            "/api/pickup-points/pp1/" to """{"id":"pp1","ext_id":"e1","type":"pickup_point","latitude":55.78,""" +
                """"longitude":37.59,"address":"Лесная, 5","name":"Пункт на Лесной","working_hours":"10-22"}""",
            "/api/cart/delivery/" to """{"delivery_cost":150.0,"delivery_date":"2026-12-20"}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theCardShowsThePointAndSendsTheCartThere() {
        // The returned activity is not used here, because the card comes from the component and
        // not from a screen.
        startUnlocked()
        val point = ShortPickupPoint("pp1", "e1", GeoPoint(55.78, 37.59), PickupPointType.PICKUP_POINT)
        val card = AboutPickupPointInjector.component.aboutPresenter
            .create(point, null, true, emptyList(), InstanceKeeperDispatcher())
        // Recording starts before the click, so the selection emitted after the delivery answer is
        // captured.
        val outputs = card.outputs.test()
        retry("the pickup point") { card.model.value is AboutPlaceState.ReadyState }
        val ready = card.model.value as AboutPlaceState.ReadyState
        assertEquals("Пункт на Лесной", ready.title)

        ready.onButtonClick()
        assertTrue("the cart is not sent to the point", "pp1" in backEnd.request("/api/cart/delivery/"))
        retry("the chosen point") { outputs.values().isNotEmpty() }
        val selected = outputs.values().single() as AboutPickupPointComponent.Output.PickupPointSelected
        assertEquals(point, selected.pickupPoint)
        // The cost is compared with zero tolerance, so the 150.0 from the answer must arrive
        // unchanged.
        assertEquals(150.0, selected.message!!.cost, 0.0)
    }
}

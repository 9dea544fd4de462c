/*
 * Checks that a default DeliveryTimeslot converts to a timeslot with a null dateTime.
 */
package app.delivery.dto

import org.junit.Assert.assertNull
import org.junit.Test

class DeliveryTimeslotKtTest {
    @Test
    fun aTimeslotWithoutADateMapsToNoDate() {
        assertNull(DeliveryTimeslot().toTimeslot().dateTime)
    }
}

package address

import android.app.Application
import android.os.Parcel
import app.address.AddressDetails
import app.delivery3.PickupPoint
import app.geo.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryAddressFormatterTest {
    private fun point(apartment: String, floor: String, intercom: String) =
        PickupPoint("ул. Ленина, 1", GeoPoint(55.75, 37.61), emptyList(), AddressDetails(apartment, "2", floor, intercom))

    @Test
    fun showsTheAddressWithItsNonBlankPartsInOrder() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            "ул. Ленина, 1, кв. 12, этаж 3, домофон 34",
            DeliveryAddressFormatter.formatAddress(context, point("12", "3", "34"))
        )
        assertEquals("ул. Ленина, 1, домофон 34", DeliveryAddressFormatter.formatAddress(context, point(" ", "", "34")))
        assertEquals("ул. Ленина, 1", DeliveryAddressFormatter.formatAddress(context, point("", "", "")))
    }

    @Test
    fun aPickupPointSurvivesAParcel() {
        val parcel = Parcel.obtain()
        point("12", "3", "34").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = PickupPoint.CREATOR.createFromParcel(parcel)
        assertEquals("ул. Ленина, 1", restored.address)
        assertEquals(listOf(55.75, 37.61), listOf(restored.location.latitude, restored.location.longitude))
        assertEquals(AddressDetails("12", "2", "3", "34"), restored.details)
    }
}

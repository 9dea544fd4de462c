/*
 * Tests the two deep-link parsers against VIEW intents built from URI strings, with Robolectric
 * supplying the Android framework and the application context each parser is built with. A parser
 * returns a link object on success or null on an unmatched intent. The catalog link must also come
 * back unchanged after being written to and read from a Parcel.
 */
package app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParsersTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Wraps the URI in an ACTION_VIEW intent, as a deep link arrives from outside the app.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun opensAPromotionFromItsLinkOnly() {
        val parser = UriDeepLinkParser(context)
        // A promotion's id is the segment after the promotions host, so "42" comes back; an empty
        // id, another host and an intent without data all give null.
        assertEquals("42", parser.parse(link("dalvoza-retail://promotions/42"))!!.promotionId)
        assertNull(parser.parse(link("dalvoza-retail://promotions/")))
        assertNull(parser.parse(link("dalvoza-retail://catalog/42")))
        assertNull(parser.parse(Intent()))
    }

    @Test
    fun opensACatalogCategoryWithSortAndSegmentsThatSurviveAParcel() {
        val parser = CatalogDeepLinkParser(context)
        // The category is the path's last segment, and the repeated segment parameter collapses a,
        // b, a into the set {a, b}.
        val fromPath = parser.parse(link("dalvoza-retail://catalog/catalog/shoes?sort=price&segment=a&segment=b&segment=a"))!!
        assertEquals("shoes", fromPath.categoryIdOrSlug)
        assertEquals("price", fromPath.sort)
        assertEquals(setOf("a", "b"), fromPath.segments)
        // A category query parameter wins over the slug in the path.
        assertEquals("boots", parser.parse(link("dalvoza-retail://catalog/catalog/shoes?category=boots"))!!.categoryIdOrSlug)
        assertNull(parser.parse(link("dalvoza-retail://cart")))

        val parcel = Parcel.obtain()
        fromPath.writeToParcel(parcel, 0)
        // Rewinding is needed before reading, or CREATOR would start at the end of the written
        // data.
        parcel.setDataPosition(0)
        val restored = CatalogDeepLink.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("shoes", "price"), listOf(restored.categoryIdOrSlug, restored.sort))
        assertEquals(setOf("a", "b"), restored.segments)
    }
}

package app.galnorex

import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The add-to-cart sheet's failed stock load and its retry ([CatalogTest]'s way and back end), in a JVM of its own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CatalogCartRetryTest {

    private val catalog = CatalogTest()

    @Before
    fun startBackEnd() = catalog.startBackEnd()

    @After
    fun stopBackEnd() = catalog.stopBackEnd()

    @Test
    fun theSheetsRetryAsksForTheStockAgainAfterARefusal() = catalog.theSheetsRetryAsksForTheStockAgainAfterARefusal()
}

/*
 * A ScannerHost activity supplies the router. A CodeScannerFragment is added with a configuration
 * naming TestScreen and TestFeature. The activity is then recreated, and a result is delivered to
 * the restored fragment. TestFeature's component appends each request code to the file-level
 * forwarded list, so the test expects only 7 there.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import app.navigation.RootCommand
import app.navigation.RootCommandProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import scanner.BasePresenter2
import scanner.ContainerCallbacks
import scanner.FeatureBase
import scanner.FeatureDependencies
import scanner.FeaturePresenter
import scanner.ScannerConfiguration

/** The scanner screen hands what it gets to its feature's component, also once it was recreated. */
@RunWith(RobolectricTestRunner::class)
class CodeScannerFragmentTest {

    @Test
    fun aRecreatedScannerStillPassesResultsToItsFeature() {
        // forwarded is top-level and outlives each test, so it starts empty.
        forwarded.clear()
        val controller = Robolectric.buildActivity(ScannerHost::class.java).setup()
        val scanner = CodeScannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("configuration", ScannerConfiguration(ScannerConfiguration.Presentation(TestScreen(), TestFeature()), null))
            }
        }
        // commitNow attaches the fragment right away, so it is part of the saved state when the
        // activity is recreated.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, scanner, "scanner").commitNow()

        // recreate() builds a new activity from saved state. The fragment is looked up again by
        // its tag because the earlier reference belongs to the old activity.
        controller.recreate()
        // The deprecated fragment onActivityResult is called directly. Request code 7 should reach
        // the component.
        @Suppress("DEPRECATION")
        controller.get().supportFragmentManager.findFragmentByTag("scanner")!!.onActivityResult(7, Activity.RESULT_OK, null)

        assertEquals(listOf(7), forwarded)
    }
}

/**
 * Top-level so that a component created after recreation, which the test never holds, still
 * records into it.
 */
private val forwarded = mutableListOf<Int>()

/** An activity that gives the scanner a router, as the app's activity does. */
class ScannerHost : AppCompatActivity(), RootCommandProvider {
    private val router = RootCommand()

    // Returns the same router for the activity's whole life.
    override fun root(): RootCommand = router

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the activity is created with it.
        setTheme(ru.dalvoza.retail.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}

private class TestScreen : ScannerConfiguration.Presentation.PresenterFactory() {
    /**
     * A presenter whose initialize does nothing.
     */
    override fun createPresenter(): BasePresenter2<*> = object : BasePresenter2<ContainerCallbacks>() {
        override fun initialize() = Unit
    }

    /**
     * Writes nothing to the parcel.
     */
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}

/** A feature whose component notes each result the scanner passes on. */
private class TestFeature : ScannerConfiguration.Presentation.ComponentFactory() {
    /**
     * The component records the request code of each result passed to it.
     */
    override fun createComponent(dependencies: FeatureDependencies): FeatureBase<*, *> =
        object : FeatureBase<ContainerCallbacks, FeaturePresenter>(dependencies) {
            override val view: ContainerCallbacks = object : ContainerCallbacks {}

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                forwarded += requestCode
            }
        }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = Unit
}

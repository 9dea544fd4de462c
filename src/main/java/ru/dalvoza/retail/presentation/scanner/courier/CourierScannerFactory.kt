/*
 * Supplies the courier scanner with its router and its presenter. The router is looked up in the
 * service locator through a property delegate whenever codeScannerFactory is read.
 * PresenterFactory builds a fresh CourierScannerPresenter from the app-wide component each time
 * createPresenter is called. PresenterFactory is a singleton that also implements Parcelable, so
 * it can travel inside a parcel and come back as the same object.
 */
package ru.dalvoza.retail.presentation.scanner.courier

import android.os.Parcel
import android.os.Parcelable

import dagger.internal.Preconditions

import app.di.ComponentHolder

import scanner.BasePresenter2 as BaseCodeScannerPresenter
import codescanner.CodeScannerRouter
import scanner.ScannerConfiguration

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import locator.ServiceLocator



import usecase.GetEmployeeByUsername

object CourierScannerFactory {

    /**
     * Delegated to DependencyResolver with no caching: every read runs getValue and asks the
     * service locator again.
     */
    private val codeScannerRouter by DependencyResolver

    /** The code scanner screens: opens the courier scanner and reads its result. */
    val codeScannerFactory: CodeScannerRouter
        get() = codeScannerRouter

    object DependencyResolver : ReadOnlyProperty<CourierScannerFactory?, CodeScannerRouter> {
        override fun getValue(
            thisRef: CourierScannerFactory?,
            property: KProperty<*>,
        ): CodeScannerRouter {
            // thisRef and property are ignored, so the result depends only on what the locator
            // holds for CodeScannerRouter.
            return ServiceLocator.instance.get(CodeScannerRouter::class.java)
        }
    }

    object PresenterFactory : ScannerConfiguration.Presentation.PresenterFactory() {

        override fun createPresenter(): BaseCodeScannerPresenter<*> {
            // The presenter's dependencies come from the app-wide graph.
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            val employeeRepository = component.getEmployeeProfile()
            // Preconditions.checkNotNullFromComponent throws if the component returned null, so
            // the use case never receives a null repository.
            Preconditions.checkNotNullFromComponent(employeeRepository)
            val getEmployeeByUsername = GetEmployeeByUsername(employeeRepository)
            val rxSchedulers = component.schedulers()
            val context = component.context()
            val resourceManager = CourierScannerResourceManager(context)
            return CourierScannerPresenter(
                getEmployeeByUsername = getEmployeeByUsername,
                rxSchedulers = rxSchedulers,
                resourceManager = resourceManager
            )
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single marker int, which createFromParcel reads back and discards, since
            // the object carries no state.
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PresenterFactory> = object : Parcelable.Creator<PresenterFactory> {
            override fun createFromParcel(parcel: Parcel): PresenterFactory {
                parcel.readInt()
                // Returns the singleton itself, so unparceling never creates a second
                // PresenterFactory.
                return PresenterFactory
            }

            override fun newArray(size: Int): Array<PresenterFactory?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package ru.dalvoza.retail.presentation.scanner.courier

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.h_2
import dagger.internal.Preconditions as s0_2

import appdi.AppComponent

import codescanner.BaseCodeScannerPresenter
import codescanner.CodeScannerRouter
import scanner.ScannerConfiguration

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import locator.ServiceLocator

import paymentdi.PaymentAppComponent

import app.factory.RetailComponentHolder

import usecase.GetEmployeeByUsername

object CourierScannerFactory {

    private val codeScannerRouter by DependencyResolver

    object DependencyResolver : ReadOnlyProperty<CourierScannerFactory?, CodeScannerRouter> {
        override fun getValue(
            thisRef: CourierScannerFactory?,
            property: KProperty<*>,
        ): CodeScannerRouter {
            return ServiceLocator.instance.get(CodeScannerRouter::class.java)
        }
    }

    object PresenterFactory : ScannerConfiguration.Presentation.PresenterFactory() {

        override fun createPresenter(): BaseCodeScannerPresenter<*> {
            // The retail component is built on first use
            if (RetailComponentHolder.INSTANCE == null) {
                RetailComponentHolder.INSTANCE =
                    h_2.c(AppComponent.INSTANCE, PaymentAppComponent.INSTANCE, "build(...)")
            }
            val component = RetailComponentHolder.INSTANCE!!.presenterComponent().retailComponent
            val employeeRepository = component.profileComponent.employeeRepository()
            s0_2.checkNotNullFromComponent(employeeRepository)
            val getEmployeeByUsername = GetEmployeeByUsername(employeeRepository)
            val rxSchedulers = component.appComponent.rxSchedulers()
            s0_2.checkNotNullFromComponent(rxSchedulers)
            val context = component.appComponent.context()
            s0_2.checkNotNullFromComponent(context)
            val resourceManager = CourierScannerResourceManager(context)
            return CourierScannerPresenter(
                getEmployeeByUsername = getEmployeeByUsername,
                rxSchedulers = rxSchedulers,
                resourceManager = resourceManager
            )
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PresenterFactory> = object : Parcelable.Creator<PresenterFactory> {
            override fun createFromParcel(parcel: Parcel): PresenterFactory {
                parcel.readInt()
                return PresenterFactory
            }

            override fun newArray(size: Int): Array<PresenterFactory?> {
                return arrayOfNulls(size)
            }
        }
    }
}

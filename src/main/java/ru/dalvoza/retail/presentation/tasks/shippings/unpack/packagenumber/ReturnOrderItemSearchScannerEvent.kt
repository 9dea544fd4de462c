/*
 * Builds the package-unpack scanner presenter on demand and lets its factory travel inside a
 * Parcel. PackageUnpackPresenterFactory takes the context, delivery repository, common repository
 * and schedulers from ComponentHolder.instance and wires them into a
 * ShippingUnpackPackageScannerPresenter. The holder must therefore be set before createPresenter
 * is called. The factory is a singleton object, so parceling writes only a placeholder int and
 * unparceling hands back that same instance.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.packagenumber

import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import app.scanner.config.GetScannerConfigs
import locator.ServiceLocator
import kotlin.properties.ReadOnlyProperty
import scanner.BasePresenter2
import ru.dalvoza.code_scanner.CodeScannerRouter
import scanner.ScannerConfiguration

object ReturnOrderItemSearchScannerEvent {
    /**
     * The lambda runs on every read, so each access looks the router up in ServiceLocator again.
     */
    val scannerFactory: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }

    object PackageUnpackPresenterFactory : ScannerConfiguration.Presentation.PresenterFactory(),
        Parcelable {
        override fun createPresenter(): BasePresenter2<*> {
            val appComponent = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            val resourceManager = DeliveryIssuingCourierScannerPresenter(appComponent.context())
            val shippingsDataSource = appComponent.getDeliveryRepository()
            val commonDataSource = appComponent.getCommonRepository()
            return ShippingUnpackPackageScannerPresenter(
                resourceManager,
                shippingsDataSource,
                GetScannerConfigs(commonDataSource),
                appComponent.schedulers()
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data; createFromParcel reads it back and ignores it, which keeps
            // written and read bytes in step.
            out.writeInt(1)
        }

        class PackageCreator : Parcelable.Creator<PackageUnpackPresenterFactory> {
            override fun createFromParcel(parcel: Parcel): PackageUnpackPresenterFactory {
                parcel.readInt() //Stub value
                return PackageUnpackPresenterFactory
            }

            override fun newArray(size: Int): Array<PackageUnpackPresenterFactory?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JvmField makes CREATOR a static field, which is where Android's Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PackageUnpackPresenterFactory> = PackageCreator()
    }
}

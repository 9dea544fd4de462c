/*
 * Holds what the scanner framework needs to open the issuing order search scanner.
 * CodeScannerScreen is a Parcelable presenter factory that builds an
 * IssuingOrderSearchScannerPresenter from the app component. OrderWithComment parcels an order
 * together with an optional comment. The code scanner router is fetched from the service locator.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import app.tasks.TaskSourceHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import locator.ServiceLocator
import ru.dalvoza.code_scanner.CodeScannerRouter
import ru.dalvoza.domain.order.Order
import scanner.BasePresenter2
import scanner.ScannerConfiguration

object IssuingOrderFlowScreens {
    /**
     * Each read of this property calls ServiceLocator.get again, since the delegate keeps no
     * cached value.
     */
    val scannerFactory: CodeScannerRouter by CodeScannerRouterProvider

    /**
     * Carries no data. Each createPresenter call builds a new presenter from the app graph.
     */
    class CodeScannerScreen : ScannerConfiguration.Presentation.PresenterFactory() {
        override fun createPresenter(): BasePresenter2<*> {
            // Throws UninitializedPropertyAccessException when the app component has not been set
            // up yet.
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            return IssuingOrderSearchScannerPresenter(
                TaskSourceHolder(component.getTaskDataSource()),
                component.schedulers(),
                IssuingResourceManager(component.context())
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, p1: Int) {
            // Writes a single placeholder int. createFromParcel reads and drops it, so the two
            // must change together.
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CodeScannerScreen> {
                override fun createFromParcel(parcel: Parcel): CodeScannerScreen {
                    parcel.readInt()
                    return CodeScannerScreen()
                }

                override fun newArray(size: Int): Array<CodeScannerScreen?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private object CodeScannerRouterProvider : ReadOnlyProperty<Any?, CodeScannerRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): CodeScannerRouter {
            return ServiceLocator.get(CodeScannerRouter::class.java)
        }
    }

    data class OrderWithComment(
        val order: Order,
        val comment: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(order, flags)
            dest.writeString(comment)
        }

        companion object CREATOR : Parcelable.Creator<OrderWithComment> {
            override fun createFromParcel(parcel: Parcel): OrderWithComment {
                // Reads in the order writeToParcel wrote: the order first, then the comment, which
                // may be null. A missing order throws NullPointerException through !!.
                val order = parcel.readParcelable<Order>(OrderWithComment::class.java.classLoader)!!
                val comment = parcel.readString()
                return OrderWithComment(order, comment)
            }

            override fun newArray(size: Int): Array<OrderWithComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Groups the Parcelable types that carry a collecting task into the barcode scanner screen and
 * carry its result back. CollectPickState is the input: the task plus anything already collected.
 * CollectPickPresenterProvider keeps that state and builds OrderItemCollectingScannerPresenter
 * from it, using dependencies from ComponentHolder. The presenter returns CollectPickCollected
 * with the updated lists. Every type writes its lists as a size followed by the items, and reads
 * them back in the same order.
 */
package ru.dalvoza.retail.presentation.tasks.collecting.pick

import android.os.Parcel
import android.os.Parcelable
import app.di.ComponentHolder
import codes.CollectedCodeResult
import app.scanner.config.GetScannerConfigs
import locator.ServiceLocator
import app.tasks.Balance
import app.delivery2.OrderData
import scanner.BasePresenter2 as CodeScannerPresenter
import scanner.CodeScannerRouter
import scanner.ScannerConfiguration.Presentation.PresenterFactory
import kotlin.properties.ReadOnlyProperty

object CollectPickStates {

    /**
     * The scanner's result: the balances counted so far and the code results stored with them.
     */
    class CollectPickCollected(
        val collectedBalances: List<Balance>,
        val collectedCodeResults: List<CollectedCodeResult>
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each list is written as its size followed by its items, so two balances and one code
            // result give 2, b1, b2, 1, c1. The private constructor reads in this same order, so
            // both must change together.
            dest.writeInt(collectedBalances.size)
            collectedBalances.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(collectedCodeResults.size)
            collectedCodeResults.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds each list from a count followed by that many items. A null item fails the !!
         * assertion with a NullPointerException.
         */
        private constructor(parcel: Parcel) : this(
            List(parcel.readInt()) {
                parcel.readParcelable<Balance>(CollectPickCollected::class.java.classLoader)!!
            },
            List(parcel.readInt()) {
                parcel.readParcelable<CollectedCodeResult>(CollectPickCollected::class.java.classLoader)!!
            }
        )

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<CollectPickCollected> {
                override fun createFromParcel(parcel: Parcel) = CollectPickCollected(parcel)

                override fun newArray(size: Int) = arrayOfNulls<CollectPickCollected>(size)
            }
        }
    }

    /**
     * The presenter uses these lists as its starting lists when no saved bundle exists.
     */
    class CollectPickState(
        val task: OrderData,
        val collectedBalances: List<Balance>,
        val collectedCodeResults: List<CollectedCodeResult>,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The task is written first, then the two size-prefixed lists, matching the read order
            // in the private constructor.
            dest.writeParcelable(task, flags)
            dest.writeInt(collectedBalances.size)
            collectedBalances.forEach { dest.writeParcelable(it, flags) }
            dest.writeInt(collectedCodeResults.size)
            collectedCodeResults.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        private constructor(parcel: Parcel) : this(
            parcel.readParcelable(CollectPickState::class.java.classLoader)!!,
            List(parcel.readInt()) {
                parcel.readParcelable<Balance>(CollectPickState::class.java.classLoader)!!
            },
            List(parcel.readInt()) {
                parcel.readParcelable<CollectedCodeResult>(CollectPickState::class.java.classLoader)!!
            },
        )

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<CollectPickState> {
                override fun createFromParcel(parcel: Parcel) = CollectPickState(parcel)

                override fun newArray(size: Int) = arrayOfNulls<CollectPickState>(size)
            }
        }
    }

    class CollectPickPresenterProvider(
        private val input: CollectPickState,
    ) : PresenterFactory() {

        override fun createPresenter(): CodeScannerPresenter<*> {
            // Throws UninitializedPropertyAccessException when no component has been set up yet,
            // so a presenter can only be built after that.
            val component = ComponentHolder.instance
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
            return OrderItemCollectingScannerPresenter(
                CollectPickResourceManager(component.context()),
                GetScannerConfigs(component.getCommonRepository()),
                component.schedulers(),
                input
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the state's own fields, with no header of its own. CREATOR can therefore
            // read them straight back through CollectPickState.CREATOR.
            input.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<CollectPickPresenterProvider> {
                override fun createFromParcel(parcel: Parcel) =
                    CollectPickPresenterProvider(CollectPickState.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int) = arrayOfNulls<CollectPickPresenterProvider>(size)
            }
        }
    }

    /**
     * The delegate caches nothing, so every read asks ServiceLocator again.
     */
    private val codeScannerRouter: CodeScannerRouter
            by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
                ServiceLocator.instance.get(CodeScannerRouter::class.java)
            }
}

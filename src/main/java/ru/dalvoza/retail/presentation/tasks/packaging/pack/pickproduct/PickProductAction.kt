/*
 * Describes one change to a picked item that the presenter hands to its view, carrying the cart
 * product id and the collected item as it stands after the change. The presenter sends ItemCleared
 * when a filled-in barcode is cleared or setTitle resets the item. It sends ProblemChanged when a
 * problem is reported or a scanned item's problem is cleared, and BarcodeChanged when a barcode is
 * entered. All three subclasses write and read the same two fields in the same order, and as
 * Parcelables they can cross a Bundle or Intent.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct

import android.os.Parcel
import android.os.Parcelable
import app.packaging.CollectedProductView

sealed class PickProductAction : Parcelable {

    internal class ItemCleared(
        val cartProductId: String,
        val collectedItem: CollectedProductView
    ) : PickProductAction() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order must match createFromParcel: the id first, then the collected item.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cartProductId)
            dest.writeParcelable(collectedItem, flags)
        }

        internal class ItemClearedCreator : Parcelable.Creator<ItemCleared> {

            override fun createFromParcel(source: Parcel): ItemCleared {
                // A null id or item throws a NullPointerException instead of producing an action
                // with missing data.
                return ItemCleared(
                    source.readString()!!,
                    source.readParcelable(ItemCleared::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ItemCleared?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ItemCleared> = ItemClearedCreator()
        }
    }

    internal class ProblemChanged(
        val cartProductId: String,
        val collectedItem: CollectedProductView
    ) : PickProductAction() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same layout as ItemCleared; only the subclass type tells the receiver what
         * changed.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cartProductId)
            dest.writeParcelable(collectedItem, flags)
        }

        internal class ProblemChangedCreator : Parcelable.Creator<ProblemChanged> {

            override fun createFromParcel(source: Parcel): ProblemChanged {
                return ProblemChanged(
                    source.readString()!!,
                    source.readParcelable(ProblemChanged::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ProblemChanged?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<ProblemChanged> = ProblemChangedCreator()
        }
    }

    internal class BarcodeChanged(
        val cartProductId: String,
        val collectedItem: CollectedProductView
    ) : PickProductAction() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same layout again, so a reader must check the concrete type before acting.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cartProductId)
            dest.writeParcelable(collectedItem, flags)
        }

        internal class BarcodeChangedCreator : Parcelable.Creator<BarcodeChanged> {

            override fun createFromParcel(source: Parcel): BarcodeChanged {
                return BarcodeChanged(
                    source.readString()!!,
                    source.readParcelable(BarcodeChanged::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<BarcodeChanged?> {
                return arrayOfNulls(size)
            }

        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<BarcodeChanged> = BarcodeChangedCreator()
        }
    }
}

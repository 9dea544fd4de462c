/*
 * Defines three parcelable pick outcomes, each wrapping one ReturnResultView, so an outcome can
 * travel in a Bundle or Intent and be rebuilt later. Each subclass writes only its wrapped value
 * and reads it back through its own CREATOR. The subclass is therefore known from the CREATOR that
 * reads the data, not from anything in the data.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import android.os.Parcel
import android.os.Parcelable
import app.returns.model.ReturnResultView

sealed class PickAction : Parcelable {
    class ItemPicked(val returnResult: ReturnResultView) : PickAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(returnResult, flags)
        }

        companion object CREATOR : Parcelable.Creator<ItemPicked> {
            override fun createFromParcel(parcel: Parcel): ItemPicked {
                // Uses this class's loader so the nested ReturnResultView can be resolved. The !!
                // turns a null read into a NullPointerException instead of a half-built action.
                return ItemPicked(parcel.readParcelable(ItemPicked::class.java.classLoader)!!)
            }

            /**
             * Parcelable.Creator requires this for array unmarshalling. Every slot starts as null.
             */
            override fun newArray(size: Int): Array<ItemPicked?> = arrayOfNulls(size)


        }
    }

    class ItemReturned(val returnResult: ReturnResultView) : PickAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(returnResult, flags)
        }

        companion object CREATOR : Parcelable.Creator<ItemReturned> {
            override fun createFromParcel(parcel: Parcel): ItemReturned {
                // Same read path as ItemPicked. Only the resulting subclass differs.
                return ItemReturned(parcel.readParcelable(ItemReturned::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ItemReturned?> = arrayOfNulls(size)
        }
    }
    class ItemRemoved(val returnResult: ReturnResultView) : PickAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(returnResult, flags)
        }

        companion object CREATOR : Parcelable.Creator<ItemRemoved> {
            override fun createFromParcel(parcel: Parcel): ItemRemoved {
                // Same read path as ItemPicked. Only the resulting subclass differs.
                return ItemRemoved(parcel.readParcelable(ItemRemoved::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ItemRemoved?> = arrayOfNulls(size)
        }
    }
}

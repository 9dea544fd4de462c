/*
 * Parcelable description of the shipping stage served by the registry photo screen. It gives a
 * free-form title plus fixed string resource ids for the screen title, button and hint.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.dalvoza.retail.R

sealed interface ShippingStage: Parcelable {
    /**
     * Text supplied at construction. It is the only constructor property, so it is the only value
     * written to the parcel.
     */
    val title: String

    val titleRes: Int

    val buttonTextRes: Int

    val hintRes: Int

    /**
     * Parcelize generates the parcel writing code and CREATOR from the primary constructor, which
     * here holds only title.
     */
    @Parcelize
    data class ShippingUnpack(override val title: String) : ShippingStage {
        /**
         * These getters return constants, and IgnoredOnParcel keeps them out of the parcel. They
         * give the same ids after reading back.
         */
        @IgnoredOnParcel
        override val buttonTextRes: Int
            get() = R.string.shipping_unpack_registry_photo_button

        @IgnoredOnParcel
        override val titleRes: Int
            get() = R.string.shipping_unpack_registry_photo_title

        @IgnoredOnParcel
        override val hintRes: Int
            get() = R.string.shipping_unpack_registry_photo_hint
    }

    /**
     * Same shape as ShippingUnpack. The two differ only in the acceptance string resource ids.
     */
    @Parcelize
    data class ShippingAcceptance(override val title: String) : ShippingStage {
        @IgnoredOnParcel
        override val buttonTextRes: Int
            get() = R.string.shipping_acceptance_registry_photo_button

        @IgnoredOnParcel
        override val titleRes: Int
            get() = R.string.shipping_acceptance_registry_photo_title

        @IgnoredOnParcel
        override val hintRes: Int
            get() = R.string.shipping_acceptance_registry_photo_hint
    }
}

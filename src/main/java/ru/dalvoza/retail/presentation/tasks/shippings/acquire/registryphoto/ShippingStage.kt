package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed interface ShippingStage: Parcelable {
    val title: String

    val titleRes: Int

    val buttonTextRes: Int

    val hintRes: Int

    @Parcelize
    data class ShippingUnpack(override val title: String) : ShippingStage {
        @IgnoredOnParcel
        override val buttonTextRes: Int
            get() = 2131953266

        @IgnoredOnParcel
        override val titleRes: Int
            get() = 2131953265

        @IgnoredOnParcel
        override val hintRes: Int
            get() = 2131953267
    }

    @Parcelize
    data class ShippingAcceptance(override val title: String) : ShippingStage {
        @IgnoredOnParcel
        override val buttonTextRes: Int
            get() = 2131953456

        @IgnoredOnParcel
        override val titleRes: Int
            get() = 2131953458

        @IgnoredOnParcel
        override val hintRes: Int
            get() = 2131953460
    }
}

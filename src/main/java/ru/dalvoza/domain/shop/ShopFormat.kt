package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The format of a shop, e.g. a flagship store.
 */
@Parcelize
data class ShopFormat(
    val type: ShopFormatType,
    val name: String,
) : Parcelable {
    enum class ShopFormatType {
        FLAGSHIP,
        REGULAR,
    }
}

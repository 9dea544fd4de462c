package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * A promo code the customer holds for [promotion]; [barcodeEncodingType] is how its barcode is
 * drawn at the till.
 */
@Parcelize
data class PromoCode(
    val id: String,
    val code: String,
    val activeSince: LocalDate?,
    val activeUntil: LocalDate?,
    val state: State,
    val promotion: Promotion,
    val isExpired: Boolean,
    val barcodeEncodingType: BarcodeEncodingType,
) : Parcelable {
    enum class State {
        NEW,
        ACTIVE,
        USED,
    }
}

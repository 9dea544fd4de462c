package app.delivery2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.domain.promotion.PromoCode

/**
 * A promotion's promo code as the promotion details screen shows it: the domain code's fields
 * without the promotion it belongs to. [isEmpty] is true when the code has no text yet, which the
 * screen shows as "no promo code".
 */
@Parcelize
data class PromoCode2(
    val id: String,
    val code: String,
    val activeSince: LocalDate?,
    val activeUntil: LocalDate?,
    val state: PromoCode.State,
    val isExpired: Boolean,
    val barcodeEncodingType: BarcodeEncodingType,
) : Parcelable {
    val isEmpty: Boolean get() = code.isEmpty()
}

/** Turns domain promo codes into [PromoCode2]. */
object PromoCodeMapper {
    @JvmStatic
    fun asView(promoCode: PromoCode): PromoCode2 = PromoCode2(
        id = promoCode.id,
        code = promoCode.code,
        activeSince = promoCode.activeSince,
        activeUntil = promoCode.activeUntil,
        state = promoCode.state,
        isExpired = promoCode.isExpired,
        barcodeEncodingType = promoCode.barcodeEncodingType,
    )
}

/*
 * Turns a PromoCodeResponse into the domain PromoCode, parsing dates with ThreeTen's LocalDate and
 * mapping the state and barcode strings to enums.
 */
package ru.dalvoza.data.promotion

import org.threeten.bp.LocalDate

import ru.dalvoza.domain.promotion.BarcodeEncodingType
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.promotion.Promotion

/**
 * State is compared exactly; anything other than "NEW" or "USED", including an empty string,
 * becomes ACTIVE.
 */
fun PromoCodeResponse.toPromoCode(): PromoCode = PromoCode(
    id = id,
    code = code,
    activeSince = activeSince?.let { LocalDate.parse(it) },
    activeUntil = activeUntil?.let { LocalDate.parse(it) },
    state = when (state) {
        "NEW" -> PromoCode.State.NEW
        "USED" -> PromoCode.State.USED
        else -> PromoCode.State.ACTIVE
    },
    promotion = promotion.toPromotion(),
    isExpired = isExpired,
    barcodeEncodingType = if (barcodeType.equals("EAN", true)) {
        // Chosen for "EAN" in any letter case; any other or null barcode type yields CODE128.
        BarcodeEncodingType.EAN13
    } else {
        BarcodeEncodingType.CODE128
    }
)

package ru.dalvoza.domain.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import ru.dalvoza.domain.common.Image

/**
 * A promotion of the company: when it runs, its texts and pictures, the kind of discount it gives
 * ([type], null when the server names none) and the shops taking part ([shopIds]).
 */
@Parcelize
data class Promotion(
    val id: String,
    val activeSince: LocalDate?,
    val activeUntil: LocalDate?,
    val description: String,
    val terms: String,
    val images: List<Image>,
    val name: String,
    val type: Type?,
    val shopIds: List<String>,
    val hasPromoCodes: Boolean,
    val slug: String,
    val shareText: String,
    val label: String?,
    val promotionCode: PromotionCode?,
) : Parcelable {
    enum class Type {
        PERCENT,
        AMOUNT,
        GIFT,
        UNDEFINED,
    }
}

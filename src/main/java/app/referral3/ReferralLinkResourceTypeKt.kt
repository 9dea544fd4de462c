package app.referral3

import ru.dalvoza.domain.referral.ReferralLinkResourceType

/**
 * Maps by ordinal, so reordering the enum constants changes the string sent.
 */
public fun ReferralLinkResourceType.toApiString(): String =
    when (ordinal) {
      0 -> "PRODUCT"
      1 -> "PRODUCT_CATEGORY"
      2 -> "PROMOTION"
      3 -> "EMPLOYEE_REFERRAL_LINK"
      4 -> "PAYMENT"
      5 -> "CART"
      6 -> "SHOP"
      else -> throw NoWhenBranchMatchedException()
    }

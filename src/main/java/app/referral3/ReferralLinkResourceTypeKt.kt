package app.referral3

import ru.dalvoza.domain.referral.ReferralLinkResourceType

/** The resource type as the API spells it: the category as PRODUCT_CATEGORY, the others by name. */
public fun ReferralLinkResourceType.toApiString(): String =
    when (this) {
      ReferralLinkResourceType.CATEGORY -> "PRODUCT_CATEGORY"
      else -> name
    }

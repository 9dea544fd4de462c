package ru.dalvoza.domain.referral

/**
 * What a referral link points to.
 */
enum class ReferralLinkResourceType {
    COMMON,
    PRODUCT,
    CATEGORY,
    CART,
    PAYMENT,
    EMPLOYEE_REFERRAL_LINK,
}

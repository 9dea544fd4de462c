package ru.dalvoza.data.auth

/**
 * Every field is nullable and starts null; the mapper supplies the defaults.
 */
class AppSettings {
    @field:r7.b_2("language")
    var language: String? = null
        private set

    @field:r7.b_2("currency")
    var currency: String? = null
        private set

    @field:r7.b_2("default_country")
    var defaultCountry: String? = null
        private set

    @field:r7.b_2("guarantee_link")
    var guaranteeLink: String? = null
        private set

    @field:r7.b_2("how_to_buy")
    var howToBuy: String? = null
        private set

    @field:r7.b_2("installment_loans")
    var installmentLoans: String? = null
        private set

    /**
     * The JSON key differs from the property name.
     */
    @field:r7.b_2("terms_of_the_offer_url")
    var terms: String? = null
        private set

    @field:r7.b_2("privacy_policy_url")
    var privacyPolicy: String? = null
        private set

    @field:r7.b_2("loyalty_program")
    var loyaltyProgramSettings: LoyaltyProgramSettings? = null
        private set

    @field:r7.b_2("oauth_methods")
    var oauthMethods: List<OauthMethod>? = null
        private set

    @field:r7.b_2("employee_referral")
    var employeeReferral: EmployeeReferral? = null
        private set

    @field:r7.b_2("price_restriction")
    var priceRestriction: PriceRestriction? = null
        private set

    /**
     * Compared case-insensitively with "large" and "middle"; anything else maps to LARGE.
     */
    @field:r7.b_2("catalog_navigation_template")
    var catalogNavigationTemplate: String? = null
        private set

    /**
     * Expected as "width:height", e.g. "3:4" becomes 0.75.
     */
    @field:r7.b_2("product_image_ratio")
    var productImageRatio: String? = null
        private set
}

package ru.dalvoza.data.auth

class AppSettings {
    /**
     * When null, the mapper uses "ru" here, and "RUB" and "RU" for currency and default country.
     */
    @field:com.google.gson.annotations.SerializedName("language")
    var language: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("currency")
    var currency: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("default_country")
    var defaultCountry: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("guarantee_link")
    var guaranteeLink: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("how_to_buy")
    var howToBuy: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("installment_loans")
    var installmentLoans: String? = null
        private set

    /**
     * When null, the terms and privacy URLs become empty strings in the domain model.
     */
    @field:com.google.gson.annotations.SerializedName("terms_of_the_offer_url")
    var terms: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("privacy_policy_url")
    var privacyPolicy: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("loyalty_program")
    var loyaltyProgramSettings: LoyaltyProgramSettings? = null
        private set

    /**
     * The mapper keeps only entries whose slug is "vk" or "yandex" and drops all others.
     */
    @field:com.google.gson.annotations.SerializedName("oauth_methods")
    var oauthMethods: List<OauthMethod>? = null
        private set

    @field:com.google.gson.annotations.SerializedName("employee_referral")
    var employeeReferral: EmployeeReferral? = null
        private set

    /**
     * The mapper still builds the loyalty, referral and price restriction objects when these
     * blocks are null, filling them with empty or zero defaults.
     */
    @field:com.google.gson.annotations.SerializedName("price_restriction")
    var priceRestriction: PriceRestriction? = null
        private set

    /**
     * The mapper compares this case-insensitively with "large" and "middle"; null or any other
     * value gives LARGE.
     */
    @field:com.google.gson.annotations.SerializedName("catalog_navigation_template")
    var catalogNavigationTemplate: String? = null
        private set

    /**
     * Holds two numbers joined by a colon, and the mapper divides the first by the second: "3:4"
     * gives 0.75, while a missing or unparsable value gives 1.
     */
    @field:com.google.gson.annotations.SerializedName("product_image_ratio")
    var productImageRatio: String? = null
        private set

    /** The assistant's code settings: "last_order_month_valid_seconds". */
    @field:com.google.gson.annotations.SerializedName("assistant")
    var assistant: Map<String, Long>? = null
        private set
}

package ru.dalvoza.domain.auth

/**
 * A phone number being entered: the country ([regionName], ISO code such as "RU", and its dialling
 * [countryCode]), the national [digits] typed so far, how many digits the number has
 * ([maxLength]) and the mask shown while it is empty ([placeholder]).
 */
data class PhoneNumber(
    val regionName: String,
    val countryCode: Int,
    val digits: String,
    val maxLength: Int,
    val placeholder: String,
) {
    /** The number as the back end takes it: country code and national digits. */
    val fullNumber: String get() = "$countryCode$digits"
}

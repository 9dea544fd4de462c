/*
 * Maps the raw settings response into the domain Company and replaces missing values with
 * defaults. Nested blocks are rebuilt field by field. OAuth methods are filtered to two known
 * slugs, the navigation template is chosen by a case-insensitive match, and the image ratio is
 * parsed from a colon-separated string.
 */
package ru.dalvoza.data.auth

import ru.dalvoza.domain.auth.AppSettings as DomainAppSettings
import ru.dalvoza.domain.auth.Company
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.auth.PushNotificationFilter
import ru.dalvoza.domain.auth.PriceRestrictionInfo
import ru.dalvoza.domain.auth.ReferralLink
import ru.dalvoza.domain.auth.OauthMethodType

/**
 * Defaults are language "ru", currency "RUB" and country "RU". Links and texts become empty, the
 * referral ttl becomes 0, price restriction becomes disabled and assistant validity becomes 0.
 */
fun SettingsResponse.toDomain(): Company {
    // settings is lateinit, so this read throws if the response had no settings object.
    val s = settings

    // The OAuth list drops any slug other than "vk" or "yandex". A missing or unrecognised display
    // width falls back to Tile.
    return Company(
        settings =
            DomainAppSettings(
                language = s.language ?: "ru",
                currency = s.currency ?: "RUB",
                defaultCountry = s.defaultCountry ?: "RU",
                guaranteeLink = s.guaranteeLink ?: "",
                howToBuy = s.howToBuy ?: "",
                installmentLoans = s.installmentLoans ?: "",
                terms = s.terms ?: "",
                privacyPolicy = s.privacyPolicy ?: "",
                loyaltyProgramSettings =
                    PushNotificationFilter(
                        aboutPage = s.loyaltyProgramSettings?.aboutUrl ?: "",
                        conditions = s.loyaltyProgramSettings?.conditionsUrl ?: "",
                    ),
                oAuthMethods =
                    s.oauthMethods?.mapNotNull { method ->
                        when (method.slug) {
                            "vk" -> OauthMethodType.Vk(type = method.display?.toOauthType() ?: OauthMethodType.Type.Tile)
                            "yandex" -> OauthMethodType.Yandex(type = method.display?.toOauthType() ?: OauthMethodType.Type.Tile)
                            else -> null
                        }
                    } ?: emptyList(),
                employeeReferral =
                    ReferralLink(
                        link = s.employeeReferral?.link ?: "",
                        ttl = s.employeeReferral?.ttl ?: 0,
                    ),
                priceRestriction =
                    PriceRestrictionInfo(
                        isEnabled = s.priceRestriction?.isEnabled ?: false,
                        webviewLink = s.priceRestriction?.webViewLink ?: "",
                        accessMessageGuest = s.priceRestriction?.accessMessageGuest ?: "",
                        accessMessageLevel = s.priceRestriction?.accessMessageLevel ?: "",
                        accessMessageNoLevel = s.priceRestriction?.accessMessageNoLevel ?: "",
                    ),
                catalogNavigationTemplate =
                    when {
                        // equals on a nullable String receiver returns false for null. A missing
                        // template therefore fails both checks and ends on LARGE.
                        s.catalogNavigationTemplate.equals(
                            other = "large",
                            ignoreCase = true,
                        ) -> CatalogNavigationTemplate.LARGE
                        // Only "middle" in any letter case selects MIDDLE: "Middle" matches, but
                        // "medium" does not.
                        s.catalogNavigationTemplate.equals(
                            other = "middle",
                            ignoreCase = true,
                        ) -> CatalogNavigationTemplate.MIDDLE
                        else -> CatalogNavigationTemplate.LARGE
                    },
                coefficient =
                    runCatching {
                        // A null ratio makes the whole chain null, which then becomes 1.
                        s.productImageRatio
                            ?.split(":")
                            ?.let {
                                // "16:9" gives 16 / 9 ≈ 1.78. Text without a colon throws on
                                // it[1], and a non-numeric part throws NumberFormatException;
                                // runCatching turns either failure into 1.
                                it[0].toFloat() / it[1].toFloat()
                            }
                    }.getOrNull() ?: 1f,
                assistant = ru.dalvoza.domain.auth.AssistantSettings(s.assistant?.get("last_order_month_valid_seconds") ?: 0),
            ),
    )
}

/**
 * Any width other than "tile" or "wide", including null, returns null, and the caller then uses
 * its Tile default.
 */
fun DisplayConfig.toOauthType(): OauthMethodType.Type? =
    when (width) {
        "tile" -> OauthMethodType.Type.Tile
        "wide" -> OauthMethodType.Type.Wide
        else -> null
    }

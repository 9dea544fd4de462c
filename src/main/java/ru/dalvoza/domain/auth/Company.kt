package ru.dalvoza.domain.auth

/**
 * The company the app works for, with its [settings].
 */
data class Company(
    val settings: AppSettings,
) {
    /** The company's UI language ([settings] language, e.g. "ru"). */
    val language: Language
        get() = Language(settings.language)

    /** How the catalog is laid out for this company ([settings] catalog navigation template). */
    val catalogNavigationTemplate: CatalogNavigationTemplate
        get() = settings.catalogNavigationTemplate

    /** A language by its BCP-47 [tag]. */
    data class Language(val tag: String)
}

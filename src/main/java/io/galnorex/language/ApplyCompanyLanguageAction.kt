/*
 * Sets the app-wide locale to the company's language tag through AppCompatDelegate, but only when
 * it differs from the first current application locale's language.
 */
package io.galnorex.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import ru.dalvoza.domain.auth.Company

/**
 * Сохраняет язык компании в application locale
 */
internal object ApplyCompanyLanguageAction : (Company) -> Unit {

    override fun invoke(company: Company) {
        // With no application locale set, the list is empty and this is null.
        val currApplicationLocale = AppCompatDelegate.getApplicationLocales()[0]?.language

        val newLocale = company.language.tag

        if (currApplicationLocale != newLocale) {
            val newLocaleList = LocaleListCompat.forLanguageTags(newLocale)
            AppCompatDelegate.setApplicationLocales(newLocaleList)
        }
    }
}

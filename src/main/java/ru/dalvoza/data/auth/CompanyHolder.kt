/*
 * Persists the selected company id in the app's default SharedPreferences under a single key, for
 * CompanyDataSource. getCompany returns null until an id has been set.
 */
package ru.dalvoza.data.auth

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import settings.CompanyDataSource

class CompanyHolder(private val context: Context) : CompanyDataSource {
    companion object {
        private const val COMPANY = "ru.dalvoza.COMPANY"
    }

    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun getCompany(): String? = preferences.getString(COMPANY, null)

    override fun setCompany(companyId: String?) {
        // apply writes asynchronously. Passing null to putString removes the key.
        preferences.edit().putString(COMPANY, companyId).apply()
    }
}

/*
 * RxJava action that stores the region-overridden flag in shared preferences. commit writes
 * synchronously, so it blocks the calling thread until the write finishes.
 */
package ru.dalvoza.data.auth

class RegionOverrideSaver(
    val repository: AuthRepository,
    val regionOverridden: Boolean,
) : io.reactivex.functions.Action {
    override fun run() {
        repository.preferences.sharedPreferences.edit()
            .putBoolean("ru.dalvoza.CUSTOMER_REGION_OVERRIDEN", regionOverridden)
            .commit()
    }
}

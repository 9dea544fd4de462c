/*
 * Supplies a SettingsStore asynchronously; callers subscribe to the Single returned by get().
 */
package ru.dalvoza.data.common

import app.settings.SettingsStore
import io.reactivex.Single

interface ValueSource {
    fun get(): Single<SettingsStore>
}

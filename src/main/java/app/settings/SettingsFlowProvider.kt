/*
 * Supplies the settings store as a Single, for current settings or changes.
 */
package app.settings

interface SettingsFlowProvider {

    fun observeSettings(): io.reactivex.Single<SettingsStore>

    fun observeChanges(): io.reactivex.Single<SettingsStore>
}

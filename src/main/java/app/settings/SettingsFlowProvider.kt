package app.settings

interface SettingsFlowProvider {

    fun observeSettings(): B8.s_2<SettingsStore>

    fun observeChanges(): B8.s_2<SettingsStore>
}

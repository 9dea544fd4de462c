package ru.dalvoza.data.common

import app.settings.SettingsStore
import support.report.ReportSupportCaseConfig

internal object ReportSupportCaseConfigMapper :
    (SettingsStore) -> ReportSupportCaseConfig {
    override fun invoke(config: SettingsStore): ReportSupportCaseConfig {

        // The alphabet and the length of support-case identifiers, as the remote-config store
        // hands them out (support_case_identifier_alphabet / _length).
        return ReportSupportCaseConfig(config.getAuthToken(), config.getVersionCode())
    }
}

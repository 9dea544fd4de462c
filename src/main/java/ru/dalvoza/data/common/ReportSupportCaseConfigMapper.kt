package ru.dalvoza.data.common

import app.settings.SettingsStore
import support.report.ReportSupportCaseConfig

internal object ReportSupportCaseConfigMapper :
    (SettingsStore) -> ReportSupportCaseConfig {
    override fun invoke(config: SettingsStore): ReportSupportCaseConfig {

        // Pairs the report setting with the version code read from the same store.
        return ReportSupportCaseConfig(config.getReportSupportCaseSetting(), config.getVersionCode())
    }
}

package scannerconfig

import app.scanner.config.GetScannerConfigs
import ru.dalvoza.domain.common.CommonDataSource
import javax.inject.Provider

/** Builds a GetScannerConfigs on each get() over the common data source the provider yields. */
class ScannerConfigProvider(
    private val commonDataSource: Provider<CommonDataSource>,
) : Provider<GetScannerConfigs> {
    override fun get(): GetScannerConfigs = GetScannerConfigs(commonDataSource.get())
}

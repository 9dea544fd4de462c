package commonusecases

/** The scanner config binding (GetScannerConfigs over the common data source), as DeliveryDetailsFragment names it. */
typealias GetCommonSettingsUseCase = scannerconfig.ScannerConfigProvider

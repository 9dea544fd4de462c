package common

/*
 * The names the delivery screens' hand-built graphs give to the barcode scanner's config binding:
 * a provider that builds GetScannerConfigs over the common data source on each get().
 */

/** The scanner config binding, as DeliveriesFragment names it. */
typealias GetCommonData = scannerconfig.ScannerConfigProvider

/** The scanner config binding, as DordaNoFragment names it. */
typealias CommonRepository = scannerconfig.ScannerConfigProvider

/**
 * The map module of the delivery details screen's component (DeliveryDetailsFragment). It binds
 * nothing of its own: the map is set up by the screen (MapKitFactory).
 */
class MapModule

package ru.dalvoza.presentation.shipments

/**
 * Does nothing when invoked and is the first pending action in ShipmentsFragment.
 */
internal object ShipmentsRouterOnLocationPermissionGranted1 : Function0<Unit> {
  public override operator fun invoke(): Unit {
  }
}

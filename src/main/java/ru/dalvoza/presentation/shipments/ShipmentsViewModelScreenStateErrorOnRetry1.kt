package ru.dalvoza.presentation.shipments

/**
 * A no-argument callback whose invoke does nothing and returns Unit.
 */
internal object ShipmentsViewModelScreenStateErrorOnRetry1 : Function0<Unit> {
  public override operator fun invoke(): Unit {
  }
}

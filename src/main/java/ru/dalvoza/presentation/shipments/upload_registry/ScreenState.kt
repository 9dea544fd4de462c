/*
 * Screen states: Initial before loading or while uploading, Ready with deliveries and photos, and
 * errors, one keeping the state that Retry restores.
 */
package ru.dalvoza.presentation.shipments.upload_registry

import delivery.DeliveryId

sealed class ScreenState {
	object Initial : ScreenState()

	data class Ready(
		val confirmingDeliveries: List<DeliveryId>,
		val photoPaths: List<String>,
		val photosCanBeUploaded: Boolean,
	) : ScreenState()

	data class ErrorWithPreviousState(
		val previousState: ScreenState,
		val error: Throwable,
	) : ScreenState()

	data class Error(val error: Throwable?) : ScreenState()
}

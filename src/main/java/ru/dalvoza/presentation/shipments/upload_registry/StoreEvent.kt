/*
 * One-off signal the store emits after deliveries are submitted.
 */
package ru.dalvoza.presentation.shipments.upload_registry

sealed class StoreEvent {
	object Initialize : StoreEvent()
}

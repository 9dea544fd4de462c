/*
 * Inputs to the store: load, retry, add or delete a photo path, and submit.
 */
package ru.dalvoza.presentation.shipments.upload_registry

sealed class StoreAction {
	object Load : StoreAction()
	object Retry : StoreAction()
	data class RegistryPhotoPicked(val photoPath: String) : StoreAction()
	data class DeleteRegistryPhoto(val photoPath: String) : StoreAction()
	object Submit : StoreAction()
}

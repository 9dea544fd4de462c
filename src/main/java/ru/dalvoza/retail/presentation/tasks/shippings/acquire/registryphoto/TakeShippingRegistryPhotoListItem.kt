/*
 * Items are plain holders, and their callbacks default to no-ops, so the owner assigns them after
 * creating each item.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

abstract class TakeShippingRegistryPhotoListItem(
) {
    class PhotoItem(
        val photoFilePath: String
    ): TakeShippingRegistryPhotoListItem() {
        var onDeleteClick = {}
    }

    class AddPhotoButtonItem: TakeShippingRegistryPhotoListItem() {
        var onClick = {}
    }
}

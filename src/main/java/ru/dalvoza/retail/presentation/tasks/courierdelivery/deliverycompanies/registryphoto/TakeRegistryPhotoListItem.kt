/*
 * Items for the registry photo list. Their callbacks start as no-ops and can be reassigned after
 * each item is created.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

sealed class TakeRegistryPhotoListItem {
    class PhotoItem(val photoFilePath: String) : TakeRegistryPhotoListItem(){
        var onDeleteClick: () -> Unit = { }
    }

    class AddPhotoButtonItem : TakeRegistryPhotoListItem(){
        var onClick: () -> Unit = { }
    }
}

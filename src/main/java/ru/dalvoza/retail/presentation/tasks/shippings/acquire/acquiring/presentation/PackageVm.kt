/*
 * Holds one package row's invoice and package numbers, its grayed-out flag and its delete
 * callback.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.presentation

data class PackageVm(
    val invoiceNumber: String,
    val packageNumber: String,
    val isGrayedOut: Boolean,
    val onDeleteClick: () -> Unit,
)

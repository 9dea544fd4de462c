/*
 * Pairs one attachment with the open and download callbacks the UI invokes on click.
 */
package ru.dalvoza.presentation.product.attachments.ui

import ru.dalvoza.domain.catalog.Attachment

data class AttachmentItemState(
    val attachment: Attachment,
    val onOpenFile: () -> Unit,
    val onDownloadFile: () -> Unit,
)

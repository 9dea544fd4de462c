package ru.dalvoza.presentation.product.attachments.ui

import ru.dalvoza.domain.catalog.Attachment

/**
 * Rows call these callbacks with no arguments, so each must already target this attachment.
 */
public data class AttachmentItemState(
    public val attachment: Attachment,
    public val onOpenFile: () -> Unit,
    public val onDownloadFile: () -> Unit,
)

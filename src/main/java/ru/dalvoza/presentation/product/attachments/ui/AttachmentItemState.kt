package ru.dalvoza.presentation.product.attachments.ui

import ru.dalvoza.domain.catalog.Attachment

internal  data class AttachmentItemState(
    val attachment: Attachment,
    val onOpenFile: () -> Unit,
    val onDownloadFile: () -> Unit,
)

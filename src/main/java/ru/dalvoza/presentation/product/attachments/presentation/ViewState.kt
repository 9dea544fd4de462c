/*
 * Screen state for attachments; only Ready exists, holding an immutable list of items.
 */
package ru.dalvoza.presentation.product.attachments.presentation

import kotlinx.collections.immutable.PersistentList
import ru.dalvoza.presentation.product.attachments.ui.AttachmentItemState

sealed interface ViewState {
    data class Ready(val attachments: PersistentList<AttachmentItemState>) : ViewState
}

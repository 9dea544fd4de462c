package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier

/** A contact of the phone book: the name shown and its phone number. */
@Immutable
data class BaseContactModel(
    val name: String,
    val phone: String,
)

/** One contact of a list: the name with the number under it; a tap calls [onClick]. */
@Composable
fun BaseContact(
    contact: BaseContactModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BaseTableRow(
        modifier = modifier,
        title = contact.name,
        description = contact.phone,
        onClick = onClick,
    )
}

/*
 * Shows an employee's name as text that can be tapped. The current user sees a fixed "me" string
 * with no underline. Anyone else sees an underlined short form that a tap swaps for the full name
 * plus extId.
 */
package ru.dalvoza.details.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import ru.dalvoza.details.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import transactions.TransactionEmployee

@Composable
fun EmployeeDisplayNameText(
    employee: TransactionEmployee,
    modifier: Modifier = Modifier,
) {
    // Tapping toggles between the short and the full name.
    var clicked by remember { mutableStateOf(false) }

    // isMe is nullable, and only an explicit true counts as the current user, so null is treated
    // as another employee.
    val decorator = if (employee.isMe == true) TextDecoration.None else TextDecoration.Underline

    // For first name A and last name Bcd, the text shows "A B." until tapped, then "A Bcd"
    // followed by extId. An empty last name gives "A .". The toggle also flips for the current
    // user but changes nothing there, and remember keeps it only while the composable stays in
    // composition.
    Text(
        text = if (employee.isMe == true) stringResource(R.string.transactions_order_me) else if (clicked) "${employee.firstName} ${employee.lastName} ${employee.extId}" else "${employee.firstName} ${employee.lastName.take(1)}.",
        modifier = modifier
            .clickable(
                onClick = {
                    clicked = !clicked
                },
            ),
        color = LocalQaNewColors.current.color14,
        style = LocalQaNewTypography.current.body2.copy(
            textDecoration = decorator,
        ),
    )
}

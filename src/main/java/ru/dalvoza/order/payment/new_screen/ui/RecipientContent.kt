/*
 * Renders a recipient-choice panel from one immutable RecipientState: a title and hint, an
 * optional error line, the user's card with a toggle for sending to the guest card, an animated
 * guest card, and an optional action button. The composable keeps no state of its own. Every click
 * is forwarded to a lambda carried in the state, so the caller must supply a new state for the
 * screen to change. Height changes caused by the error, the guest card and the button are smoothed
 * by animateContentSize on the outer column.
 */
package ru.dalvoza.order.payment.new_screen.ui

import ru.dalvoza.order.payment.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseBodyBase
import ru.pridano.design.compose.designsystem.ButtonSize as BaseButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle as BaseButtonStyle
import ru.pridano.design.compose.designsystem.ErrorMessage as BaseErrorMessage
import ru.pridano.design.compose.designsystem.BaseButton as QaButton
import ru.pridano.design.compose.designsystem.QaRecipient
import ru.pridano.design.compose.designsystem.QaRecipientModel
import ru.pridano.design.compose.designsystem.QaToggleCheckbox

@Composable
fun RecipientContent(
    state: RecipientState,
    modifier: Modifier = Modifier,
) {
    // Padding is 16dp horizontal and 24dp vertical. animateContentSize animates the height jumps
    // when sections below appear or disappear.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp, 24.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(R.string.title_how_reimburse_money),
                style = LocalQaNewTypography.current.title2SemiBold,
                color = LocalQaNewColors.current.color13
            )
            Text(
                text = stringResource(R.string.order_payment_text_choice_recipient_for_reward),
                style = LocalQaNewTypography.current.body2,
                color = LocalQaNewColors.current.color14
            )
        }
        // The error message is shown alongside the rest of the content, not in place of it.
        if (state.isError) {
            BaseErrorMessage(
                message = stringResource(R.string.body_error_transfer),
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // When user is null, both the user card and the guest toggle are skipped. The guest
            // block below still runs, so a selected non-null guest can be shown without a user
            // card.
            state.user?.let { user ->
                QaRecipient(
                    recipient = QaRecipientModel(
                        user.name,
                        user.cardNumber(),
                        null,
                        true,
                        null,
                        emptyList(),
                        true,
                        state.onUserClick
                    ),
                )
                QaToggleCheckbox(
                    text = stringResource(R.string.title_send_to_guest_card),
                    isCheckBox = state.isGuestSelect,
                    onClick = state.onGuestStatusClicked,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // The transition target pairs the toggle flag with the guest. The card appears only
            // when the flag is true and the guest is non-null. For example, true with a null guest
            // shows nothing.
            updateTransition(
                targetState = state.isGuestSelect to state.guest,
                label = "Guest visibility",
            ).AnimatedContent(
                // Recompose the content only when the guest card's visibility changes
                contentKey = { (isGuestSelect, guest) -> isGuestSelect && guest != null },
            ) { (isGuestSelect, guest) ->
                if (isGuestSelect && guest != null) {
                    // This Column keeps the card, spacer and description together as one animated
                    // unit. The 8dp gap is set by hand because this column has no spacedBy
                    // arrangement.
                    Column {
                        QaRecipient(
                            recipient = QaRecipientModel(
                                guest.name,
                                guest.cardNumber(),
                                null,
                                true,
                                null,
                                emptyList(),
                                true,
                                state.onGuestClick
                            )
                        )
                        VerticalSpacer(8.dp)
                        BaseBodyBase(
                            text = stringResource(R.string.title_guest_description),
                        )
                    }
                }
            }
        }
        // The button enters and exits with the default AnimatedVisibility animation. Its label
        // comes from buttonActionName.asString() on each composition.
        AnimatedVisibility(visible = state.isButtonActionVisible) {
            QaButton(
                style = BaseButtonStyle.Primary,
                size = BaseButtonSize.Large,
                onClick = state.onButtonActionClick,
                modifier = Modifier.fillMaxWidth(),
                text = state.buttonActionName.asString(),
            )
        }
    }
}

/*
 * Renders the referral sharing sheet from a ReferralSharingState, showing a loading view, an error
 * view with retry, or the ready content. The ready content has a title with a close button, the
 * share link with a copy button, generic share and SMS actions, and optional rows of messenger and
 * social apps. ShareApps turns each ShareAppVm into a ShareAppsItem and passes the tapped item's
 * ShareApp to the state's onAppShare. Apart from copying the link, which writes to the clipboard
 * here, every user action is handed back through a lambda held by the state.
 */
package ru.dalvoza.presentation.referral

import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.backgroundDivider
import ru.pridano.design.compose.borderedButton
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.util.KeepScreenOn
import app.share.ShareApp
import ru.dalvoza.presentation.referral.ReferralSharingState.ShareAppVm
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import ru.dalvoza.presentation.ui.icons.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ReferralSharingScreenMainContent(
    state: ReferralSharingState,
    modifier: Modifier = Modifier,
) {
    // Read once per composition from the composition local and captured by the copy button's click
    // lambda below.
    val clipboardManager = LocalClipboardManager.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        // Called before the state branch, so it stays in the composition whether the state is
        // loading, error or ready.
        KeepScreenOn()

        // Each branch smart-casts state, which is what gives access to state-specific fields such
        // as error, shareLink or messengers. A state matching none of the three checks renders
        // only the empty padded column.
        when {
            state is ReferralSharingState.LoadingState -> {
                LoadingScreen(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(16.dp),
                )
            }
            // The throwable and the retry lambda go straight into the shared error screen, so any
            // retry is handled by the state's owner.
            state is ReferralSharingState.ErrorState -> {
                ErrorScreen(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    throwable = state.error,
                    onRetryClick = state.onRetryClick,
                )
            }
            state is ReferralSharingState.ReadyState -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(R.string.referral_share_code_title),
                        style = LocalQaNewTypography.current.title3SemiBold,
                        color = LocalQaNewColors.current.color13,
                    )
                    // Closing is delegated entirely to the state's onCloseClick. The icon has no
                    // content description.
                    IconButton(
                        onClick = state.onCloseClick,
                        modifier = Modifier.size(24.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }
                }
                Spacer(Modifier.height(26.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f, fill = false) lets the link shrink so the 8dp spacer and the 24dp
                    // copy button always fit. A long link is cut to one line with an ellipsis,
                    // while a short one keeps its natural width.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = state.shareLink,
                        style = LocalQaNewTypography.current.body1,
                        color = LocalQaNewColors.current.color13,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.width(8.dp))
                    // Copies the full shareLink, not the ellipsized text shown, as a plain
                    // AnnotatedString without styling.
                    IconButton(
                        onClick = {
                            clipboardManager.setText(AnnotatedString(state.shareLink))
                        },
                        modifier = Modifier.size(24.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = null,
                        )
                    }
                }
                Spacer(Modifier.height(16.dp))
                backgroundDivider(true, padding = 16.dp)
                // Both action buttons wrap the state's callbacks in lambdas that take no
                // arguments.
                borderedButton(
                    text = stringResource(R.string.referral_share_code_action_share),
                    horizontalAlignment = Alignment.CenterStart,
                    onClick = {
                        state.onShareClick()
                    },
                )
                borderedButton(
                    text = stringResource(R.string.referral_share_code_action_sms),
                    horizontalAlignment = Alignment.CenterStart,
                    onClick = {
                        state.onSms()
                    },
                )
                // An empty list skips the whole section, including its divider and heading. Both
                // sections share one onAppShare, so the receiver tells apps apart only by the
                // ShareApp it gets.
                if (state.messengers.isNotEmpty()) {
                    ShareApps(
                        buttonText = stringResource(R.string.referral_share_code_messengers),
                        apps = state.messengers,
                        onAppShare = state.onAppShare,
                    )
                }
                if (state.socials.isNotEmpty()) {
                    ShareApps(
                        buttonText = stringResource(R.string.referral_share_code_socials),
                        apps = state.socials,
                        onAppShare = state.onAppShare,
                    )
                }
            }
        }
    }
}

/**
 * Draws one titled group of share targets: a divider, a single-line heading, then a horizontally
 * scrolling row with one ShareAppsItem per entry. A tap calls onAppShare with that entry's
 * ShareApp.
 */
@Composable
fun ShareApps(
    buttonText: String,
    apps: ImmutableList<ShareAppVm>,
    onAppShare: (ShareApp) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Each group draws its own leading divider, so a screen showing both groups gets one
        // divider per group after the one above the share buttons.
        backgroundDivider(true, padding = 16.dp)
        Spacer(Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = buttonText,
            style = LocalQaNewTypography.current.body2,
            color = LocalQaNewColors.current.color14,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        LazyRow {
            // Keys use app.sysName, which must be unique within the list, because LazyRow throws
            // on duplicate keys. The icon is converted with asImageBitmap on every composition of
            // an item, and a null icon stays null.
            items(
                items = apps,
                key = { item -> item.app.sysName },
            ) { item ->
                ShareAppsItem(
                    name = item.name,
                    imageIcon = item.imageIcon?.asImageBitmap(),
                    onSelectItem = { onAppShare(item.app) },
                )
            }
        }
    }
}

/**
 * Draws a single tappable app tile: a 48dp floating action button holding the app icon, with the
 * app name underneath. The whole tap is forwarded as onSelectItem.
 */
@Composable
fun ShareAppsItem(
    name: String,
    imageIcon: ImageBitmap?,
    onSelectItem: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The button itself gets the click, so only the 48dp circle responds and the name text
        // does not.
        FloatingActionButton(
            onClick = onSelectItem,
            modifier = Modifier
                .padding(top = 8.dp)
                .size(48.dp),
        ) {
            // With no icon the button is drawn empty but still clickable.
            if (imageIcon != null) {
                // Crop scales the icon to cover the whole button and trims any part that extends
                // past its bounds.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    bitmap = imageIcon,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // fontSize 11.sp overrides the size from caption1 while keeping its other style
        // attributes. The name has no line limit, so a long name can wrap.
        Text(
            modifier = Modifier
                .padding(top = 8.dp),
            text = name,
            style = LocalQaNewTypography.current.caption1,
            color = LocalQaNewColors.current.color13,
            fontSize = 11.sp,
        )
    }
}

/*
 * Renders the receipt-method block of the payment screen: a heading, a two-tab row for pickup or
 * delivery, an optional message, and the content of the chosen tab, which slides in when the tab
 * changes. Everything shown is read from DeliveryBlock's delivery and deliveryMessage, and both
 * the tab row and the animated content follow the same delivery value, so they always agree. The
 * composables only report taps; the selection moves when the caller supplies a new DeliveryBlock.
 * The overload that takes a section map routes every tap into a single onSectionClick handler by
 * building the three callbacks of the first overload.
 */
package ru.dalvoza.order.payment.new_screen.ui.delivery

import ru.pridano.design.compose.VerticalSpacer

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.delivery.target.DeliveryBlock
import app.delivery.target.DeliveryMethod
import delivery.DeliveryOption
import delivery.DeliverySection
import app.delivery.target.DeliveryTargetOption
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseTabRow
import ru.pridano.design.compose.designsystem.BaseMessage
import ru.pridano.design.compose.designsystem.TabItem

@Composable
internal fun DeliveryMethodContent(
    viewModel: DeliveryBlock,
    onSelectTab: (DeliveryTargetOption) -> Unit,
    onPickupMethodSelectionChange: (DeliveryMethod) -> Unit,
    onButtonChangeAddress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The coloured background spans the full width, while the inner Column and the content Box
    // each add their own 16dp side padding, so the text stays inset from the background edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = LocalQaNewColors.current.color6, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            VerticalSpacer(24.dp)

            Text(
                text = stringResource(R.string.receipt_method),
                color = LocalQaNewColors.current.color9,
                style = LocalQaNewTypography.current.title2SemiBold,
            )

            VerticalSpacer(16.dp)
            DeliveryTypeTabs(
                deliveryType = viewModel.delivery,
                onSelectTab = onSelectTab,
            )

            // The spacer and message are drawn only when deliveryMessage is non-null; when it is
            // null, the tab row is followed directly by the tab content.
            viewModel.deliveryMessage?.let { message ->
                VerticalSpacer(16.dp)
                BaseMessage(
                    messageText = message.resolve(),
                )
            }
        }

        // The transition key is the class of the option rather than its value, so a new Pickup
        // with a different place or availability redraws in place without sliding. Only a switch
        // between option types, such as Pickup to Courier, runs the slide animation.
        updateTransition(targetState = viewModel.delivery, label = "Tab content").AnimatedContent(
            transitionSpec = {
                // Pickup is the first tab, so it slides in towards the end; delivery towards the start
                val direction = if (targetState is DeliveryOption.Pickup) {
                    AnimatedContentTransitionScope.SlideDirection.End
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Start
                }
                ContentTransform(
                    targetContentEnter = slideIntoContainer(direction),
                    initialContentExit = slideOutOfContainer(direction),
                )
            },
            contentKey = { it::class.java },
        ) { dm ->
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
            ) {
                // Any DeliveryOption subtype other than Pickup or Courier leaves the Box empty, so
                // only its 16dp top padding shows.
                when (dm) {
                    is DeliveryOption.Pickup -> PickupTab(
                        method = dm.place,
                        isAvailable = dm.isAvailable,
                        onPickupMethodSelectionChange = onPickupMethodSelectionChange,
                        onButtonChangeAddress = onButtonChangeAddress,
                    )

                    is DeliveryOption.Courier -> DeliveryTab(
                        address = dm.info,
                        isDeliveryAvailable = dm.isDeliveryAvailable,
                        onPickupMethodSelectionChange = onPickupMethodSelectionChange,
                        onButtonChangeAddress = onButtonChangeAddress,
                    )

                    else -> {
                        // ignore
                    }
                }
            }
        }

        // This bottom spacer sits outside the animated content, so the gap below the block stays
        // fixed while tabs slide.
        VerticalSpacer(16.dp)
    }
}

@Composable
private fun DeliveryTypeTabs(
    deliveryType: DeliveryOption,
    onSelectTab: (DeliveryTargetOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The index is 0 only for Pickup; Courier and every other option highlight the second tab.
    // Tapping a tab does not select it directly. The first tab sends DeliveryTargetOption.Pending
    // and the second sends Unset. In the map-based overload, a target with no entry in tabs is
    // dropped without calling onSectionClick.
    BaseTabRow(
        modifier = modifier,
        selectedTabIndex = when (deliveryType) {
            is DeliveryOption.Pickup -> 0
            else -> 1
        },
        tabs = listOf(
            TabItem(
                title = stringResource(R.string.me),
                tag = "pickup",
                onTabClick = {
                    onSelectTab(DeliveryTargetOption.Pending)
                },
            ),
            TabItem(
                title = stringResource(R.string.delivery),
                tag = "delivery",
                onTabClick = {
                    onSelectTab(DeliveryTargetOption.Unset)
                },
            )
        ),
    )
}

/**
 * The delivery block over the screen's state: each tap goes to [onSectionClick] as the section tapped,
 * a tab as what [tabs] says it selects, the tab's button as [content].
 */
@Composable
internal fun DeliveryMethodContent(
    block: DeliveryBlock,
    tabs: Map<DeliveryTargetOption, DeliverySection>,
    onSectionClick: (DeliverySection) -> Unit,
    content: DeliverySection,
    modifier: Modifier = Modifier,
) = DeliveryMethodContent(
    viewModel = block,
    onSelectTab = { tabs[it]?.let(onSectionClick) },
    onPickupMethodSelectionChange = { onSectionClick(DeliverySection.Method(it)) },
    onButtonChangeAddress = { onSectionClick(content) },
    modifier = modifier,
)

/*
 * Shows the details of one place as a loader, an error with retry, or the full content for an
 * AboutPlaceState. AboutPlaceScreen picks which one to draw and animates between them. ReadyState
 * stacks the title, subtitle, badge and address, opening hours, a fixed single-marker map,
 * services, a photo pager and an optional button. The two marker icon resource ids go unchanged
 * from AboutPlaceScreen through ReadyState into the map.
 */
package ru.dalvoza.design.place.about

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import markers.MapMarker
import ru.dalvoza.domain.common.Image as Photo
import ru.dalvoza.presentation.map.MarkerGroup
import ru.dalvoza.presentation.map.compose.ClusteredMarkersMap
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.colors
import ru.dalvoza.presentation.ui.typography
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BadgeType
import ru.pridano.design.compose.designsystem.BaseBadge
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle as ButtonType
import ru.dalvoza.retail.R

/**
 * Both icon resource ids default to null and are only forwarded to ReadyState, which hands them to
 * ClusteredMarkersMap as they are.
 */
@Composable
fun AboutPlaceScreen(
    state: AboutPlaceState,
    normalMarkerIconRes: Int? = null,
    selectedMarkerIconRes: Int? = null,
) {
    // The lambda's state shadows the parameter and is the transition target being drawn, so each
    // branch below reads that value. animateContentSize also animates the height change, for
    // example from the 150dp loader box to the taller ready content.
    updateTransition(state, label = "Screen state").AnimatedContent(
        modifier = Modifier.animateContentSize(),
        // Animate only when the kind of state changes, not on every data update
        contentKey = { it.javaClass },
    ) { state ->
        when (state) {
            is AboutPlaceState.LoadingState -> Box(
                modifier = Modifier.height(150.dp).fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The loader sits in a fixed 150dp, full-width box, so the screen keeps a visible
                // height while loading.
                QaLoader()
            }

            is AboutPlaceState.ReadyState -> ReadyState(state, normalMarkerIconRes, selectedMarkerIconRes)

            is AboutPlaceState.ErrorState -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PhotosPagerWithIndicator(photos: List<Photo>) {
    // The page count is taken from the list this composition receives, and the pager's pageCount
    // lambda returns that same number.
    val pageCount = photos.size
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { pageCount })
    Box {
        // Up to three pages on each side of the visible one stay composed, so their images can
        // start loading before the user swipes to them.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.height(150.dp),
            beyondViewportPageCount = 3,
            pageSpacing = 16.dp,
        ) { page ->
            val photo = photos[page]
            // The placeholder drawable is what Landscapist shows in Compose previews instead of
            // loading the URL.
            GlideImage(
                imageModel = { photo.url },
                modifier = Modifier.clip(RoundedCornerShape(12.dp)),
                previewPlaceholder = R.drawable.bg_image_placeholder,
            )
        }
        // The dot indicator is drawn only when there are at least two photos, so a single photo
        // shows no dots.
        if (pageCount > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Each page gets a 6dp dot followed by a 6dp spacer, so three photos give a row of
                // 3 × 12 = 36dp.
                for (index in 0 until pageCount) {
                    // Reading pagerState.currentPage here makes the dots recompose when the
                    // current page changes. The current dot is opaque white and the others are
                    // half transparent.
                    val color = if (pagerState.currentPage == index) {
                        Color.White
                    } else {
                        Color.White.copy(alpha = 0.5f)
                    }
                    Canvas(modifier = Modifier.size(6.dp)) {
                        drawCircle(color)
                    }
                    HorizontalSpacer(6.dp)
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ReadyState(
    state: AboutPlaceState.ReadyState,
    normalMarkerIconRes: Int?,
    selectedMarkerIconRes: Int?,
) {
    // The typography and colors CompositionLocals are read through .current at each Text. The
    // opening hours row uses QaTheme's values instead.
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        val typography = LocalQaNewTypography
        val colors = LocalQaNewColors
        Text(
            text = state.title,
            color = colors.current.textPrimary,
            style = typography.current.headline,
        )
        // The spacer sits inside the check, so a missing subtitle leaves no empty 8dp gap.
        if (state.subtitle != null) {
            VerticalSpacer(8.dp)
            Text(
                text = state.subtitle,
                color = colors.current.textPrimary,
                style = typography.current.subtitle,
            )
        }
        VerticalSpacer(8.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the badge and address the width that the opening hours row does not
            // take. When they do not fit on one line they wrap, with 12dp between items and 6dp
            // between lines.
            FlowRow(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                val badge = state.badge
                if (badge != null) {
                    BaseBadge(
                        type = BadgeType.Default,
                        icon = badge.icon,
                        text = badge.text,
                    )
                }
                Text(
                    text = state.address,
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = colors.current.textSecondary,
                    style = typography.current.body,
                )
            }
            // AnimatedVisibility keeps its content composed while it animates out. The inner null
            // check covers that time and also lets openingHours be smart-cast for asString().
            AnimatedVisibility(visible = state.openingHours != null) {
                if (state.openingHours != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.ca_pin_ic_clock),
                            contentDescription = null,
                            modifier = Modifier.padding(2.dp).size(16.dp),
                            tint = QaTheme.colors.iconSecondary,
                        )
                        HorizontalSpacer(4.dp)
                        Text(
                            text = state.openingHours.asString(),
                            color = QaTheme.colors.textSecondary,
                            style = QaTheme.typography.body,
                        )
                    }
                }
            }
        }
        // The map block is a 150dp, full-width box with its corners clipped to 12dp, and it is
        // drawn only when isMapVisible is set.
        if (state.isMapVisible) {
            VerticalSpacer(24.dp)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clip(RoundedCornerShape(12.dp)),
            ) {
                // The map gets one group holding a single marker with the place's id, and that
                // same id is passed as selected. Zoom, scroll, rotate and tilt are all turned off,
                // so the map only displays the place's coordinates. The Surface after it is drawn
                // on top within the Box and uses the same 12dp shape.
                ClusteredMarkersMap(
                    markerGroups = persistentListOf(
                        MarkerGroup(
                            "single",
                            persistentListOf(MapMarker(state.id, state.coordinates, true) {}),
                        ),
                    ),
                    modifier = Modifier.fillMaxSize(),
                    selectedMarkerIds = persistentSetOf(state.id),
                    isZoomEnabled = false,
                    isScrollEnabled = false,
                    isRotateEnabled = false,
                    isTiltEnabled = false,
                    normalMarkerIconRes = normalMarkerIconRes,
                    selectedMarkerIconRes = selectedMarkerIconRes,
                )
                // Transparent layer over the map that takes the clicks
                Surface(
                    onClick = state.onMapClick,
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(12.dp),
                    color = Color.Transparent,
                ) {}
            }
        }
        // The 24dp gap and the services block appear only when there is at least one service.
        if (state.services.isNotEmpty()) {
            VerticalSpacer(24.dp)
            ShopServicesBlock(
                services = state.services,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The photo pager and its gap appear only when the list has photos, so the pager never
        // gets zero pages here.
        if (state.photos.isNotEmpty()) {
            VerticalSpacer(24.dp)
            PhotosPagerWithIndicator(state.photos)
        }
        // This gap is always there. When the button is shown, another 24dp follows it, so the
        // column ends with 24dp of space in both cases.
        VerticalSpacer(24.dp)
        if (state.isButtonVisible) {
            // The button spans the full width, takes its label from a string resource and calls
            // the state's onButtonClick callback.
            BaseButton(
                style = ButtonType.Primary,
                size = ButtonSize.Large,
                onClick = state.onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ca_pin_place_choose),
            )
            VerticalSpacer(24.dp)
        }
    }
}

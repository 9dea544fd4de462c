/*
 * Shows a full-screen image viewer: a top bar with a back button sits over a themed background,
 * and the body depends on the current ScreenState, showing an error view with retry, a loading
 * view or the ready gallery. In the gallery a horizontal pager of large images and a strip of
 * thumbnails both read the same url list. Tapping a thumbnail scrolls the pager to that image
 * through a coroutine scope tied to the composition.
 */
package ru.dalvoza.fullscreen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import ru.dalvoza.fullscreen.R
import ru.dalvoza.fullscreen.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun FullScreenImageScreen(
    onCloseClick: () -> Unit,
    state: ScreenState,
    modifier: Modifier = Modifier,
) {
    // The same color10 fills both the column and the loading view, so the loading state blends
    // into the screen background.
    val colors = LocalQaNewColors.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.color10)
    ) {
        // The bar is transparent so the column background shows through, and its back button stays
        // visible in every state.
        QaTopAppBar(
            title = {},
            navigationIcon = {
                QaBackButton(
                    onClick = onCloseClick,
                )
            },
            backgroundColor = Color.Transparent,
        )

        when (state) {
            is ScreenState.Error -> {
                // Retry is handled by the error state's own callback rather than by this screen.
                QaErrorScreenState(
                    throwable = state.error,
                    onRetryClick = state.onRetryClick,
                )
            }
            is ScreenState.Loading -> {
                QaLoadingScreenState(
                    modifier = Modifier.background(colors.color10)
                )
            }
            is ScreenState.Ready -> {
                ReadyScreen(
                    state = state,
                )
            }
        }
    }
}

@Composable
fun ReadyScreen(
    state: ScreenState.Ready,
    modifier: Modifier = Modifier,
) {
    // The page count is a lambda read by the pager, so an empty url list gives zero pages and an
    // empty strip.
    val pagerState = rememberPagerState(pageCount = { state.urls.size })
    // Coroutines started from this scope are cancelled when ReadyScreen leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier.padding(vertical = 8.dp)
    ) {
        // weight(1f) gives the pager all the height left after the fixed 80dp strip and the
        // vertical padding.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
        ) { page ->
            GlideImage(
                imageModel = { state.urls[page] },
                modifier = Modifier
                    .fillMaxWidth(),
                previewPlaceholder = R.drawable.ic_qa_foreground,
            )
        }

        // Thumbnail strip; tapping a thumbnail scrolls the pager to that image
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
        ) {
            items(state.urls) { url ->
                GlideImage(
                    imageModel = { url },
                    modifier = Modifier
                        .width(80.dp)
                        .clickable {
                            // animateScrollToPage suspends, so it must run inside a coroutine
                            // rather than directly in the click handler.
                            coroutineScope.launch {
                                // indexOf returns the first match, so with urls [a, b, a] tapping
                                // either a thumbnail scrolls to page 0.
                                pagerState.animateScrollToPage(
                                    state.urls.indexOf(url)
                                )
                            }
                        },
                    previewPlaceholder = R.drawable.ic_qa_foreground,
                )
            }
        }
    }
}

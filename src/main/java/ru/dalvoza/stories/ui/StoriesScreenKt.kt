/*
 * Renders a full-screen story viewer that pages horizontally through the banners of a StoriesState
 * and can be dismissed with a vertical drag. Each page shows a loader, an error text, an image, or
 * a cached video. One shared progress value drives StoriesProgressIndicator: a counting loop feeds
 * it for image banners, and polling of the player position feeds it for video banners. Image
 * timers, video end and right-edge taps all advance through navigateToNextPage, which closes the
 * screen after the last page. Holding a finger down pauses both the image timer and the video, and
 * the mute choice carries across video pages.
 */
@file:JvmName("StoriesScreenKt")

package ru.dalvoza.stories.ui

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.presentation.base.extension.dpToPx
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.stories.presentation.Banner.LoadedBanner
import ru.dalvoza.stories.presentation.Banner.VideoBanner
import ru.dalvoza.stories.presentation.SoundState
import ru.dalvoza.stories.presentation.StoriesState
import ru.dalvoza.stories.presentation.StoriesState.LoadedState
import ru.dalvoza.stories.presentation.StoriesState.Loading
import ru.pridano.design.compose.QaLoader as Loader
import java.io.File
import ru.dalvoza.retail.R

/**
 * Hosts the pager, gesture handling, progress bar, bottom gradient and page dots in one Box.
 * Per-page effects run only for the page that matches pagerState.currentPage.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun StoriesScreen(
    state: StoriesState,
    onCloseStoryScreen: () -> Unit,
    modifier: Modifier = Modifier
) {
    // pointerInput(Unit) and the long-running effects are never restarted by recomposition, so
    // they read this holder to call the newest close callback instead of the one captured first.
    val updatedOnClose by rememberUpdatedState(onCloseStoryScreen)

    // Held at screen level, not per page, so toggling sound on one video page is reapplied to the
    // next video page by the LaunchedEffect(page) block.
    var soundState by remember {
        mutableStateOf<SoundState>(SoundState.Muted(0))
    }
    // Fraction from 0 to 1 for the current page only. Each page that becomes current resets it to
    // 0 before counting.
    val progress = remember {
        mutableFloatStateOf(0.0f)
    }

    // Set in onPress and cleared once the finger lifts or the gesture is cancelled. While true,
    // the image loop stops adding time and the current video is paused.
    var longPressInProgress by remember {
        mutableStateOf(false)
    }
    // Open is anchored at 0 px and Closed at the full screen height. A vertical drag past 30% of
    // that distance settles on Closed, and the effect keyed on currentValue then closes the
    // screen.
    val swipeableState = rememberSwipeableState(initialValue = SwipeState.Open)

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Videos are cached under a "stories" folder inside the app cache directory.
    val cacheDir = File(context.cacheDir, "stories")

    // Create SimpleCache instance
    val simpleCache = remember { SimpleCache(
        cacheDir,
        NoOpCacheEvictor(),
        StandaloneDatabaseProvider(context)
    ) }

    // Uses the banner count once loaded, otherwise 1, so the single page can host the loader or
    // the error text. An empty banner list gives 0 pages.
    val pagerState = rememberPagerState {
        if (state is LoadedState) state.banners.size else 1
    }

    val configuration = LocalConfiguration.current
    // The width is converted to pixels to compare against tap offsets. The height stays in dp and
    // is converted where each value needs it.
    val (screenWidthPx, screenHeight) = dpToPx(configuration.screenWidthDp) to configuration.screenHeightDp.dp
    // Taps above this height and below bottomActiveAreaEnd are not used for page navigation
    val tapActiveAreaHeightPx = dpToPx(56.dp)
    // For example, if the height converts to 2000 px and 56.dp to 168 px, only taps with y between
    // 168 and 1832 px can change page.
    val bottomActiveAreaEnd = dpToPx(screenHeight) - tapActiveAreaHeightPx
    val anchors = mapOf(0f to SwipeState.Open, dpToPx(screenHeight) to SwipeState.Closed)
    // Left and right quarters act as navigation zones. With a 1080 px width the zones are 270 px:
    // x < 270 goes back, x > 810 goes forward, and the middle half does nothing.
    val edgeZoneWidth = screenWidthPx * 0.25f
    // The tick, in milliseconds, for both the image countdown and the video position polling.
    val progressInterval = 50L

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color9)
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
            .pointerInput(Unit) {
                // onPress fires for every press, including quick taps, so longPressInProgress is
                // briefly true even during a tap. tryAwaitRelease suspends until the finger lifts
                // or the gesture is cancelled.
                detectTapGestures(
                    onPress = {
                        longPressInProgress = true
                        tryAwaitRelease()
                        longPressInProgress = false
                    },
                    onTap = { offset ->
                        if (offset.y > tapActiveAreaHeightPx && offset.y < bottomActiveAreaEnd) {
                            if (offset.x < edgeZoneWidth) {
                                // On the first page a back tap is ignored rather than closing the
                                // screen.
                                if (pagerState.currentPage > 0) {
                                    scope.launch {
                                        pagerState.animateScrollToPage(page = pagerState.currentPage - 1)
                                    }
                                }
                            } else if (offset.x > screenWidthPx - edgeZoneWidth) {
                                // On the last page a forward tap closes the screen instead of
                                // scrolling.
                                navigateToNextPage(pagerState, scope) { updatedOnClose() }
                            }
                        }
                    }
                )
            }
    ) {
        // With one extra page composed on each side, a neighbouring video player is built and
        // prepared in advance. The else branch below holds it paused at position 0.
        HorizontalPager(state = pagerState, beyondViewportPageCount = 1) { page ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (state is Loading) {
                    Loader()
                } else if (state is LoadedState) {
                    // Indexing is safe because the page count comes from the same banners list.
                    val banner = state.banners[page]
                    if (banner is LoadedBanner) {
                        // On failure the page is left blank behind the action button.
                        GlideImage(
                            imageModel = { banner.imageUrl },
                            previewPlaceholder = R.drawable.bg_image_placeholder,
                            loading = { Loader() },
                            failure = { }
                        )
                        // The button is shown only for a non-empty title. It sits 56dp above the
                        // bottom, inside the band that tap navigation ignores.
                        val hasDescription = !banner.title.isNullOrEmpty()
                        StoryActionButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 56.dp),
                            text = banner.title,
                            onClick = { state.onBannerClick(banner) },
                            isVisible = hasDescription
                        )
                        // Neighbouring pages are composed too, so this check keeps the timer to
                        // the visible page. When the page stops being current the effect leaves
                        // composition and its loop is cancelled.
                        if (page == pagerState.currentPage) {
                            LaunchedEffect(key1 = page) {
                                progress.floatValue = 0f
                                var elapsed = 0L
                                // With duration 5000 the loop takes 100 counted ticks, raising
                                // progress by 0.01 each time. Ticks during a press still wait 50
                                // ms but add nothing, which extends the page.
                                while (elapsed < banner.duration) {
                                    delay(progressInterval)
                                    if (!longPressInProgress) {
                                        elapsed += progressInterval
                                        progress.floatValue = elapsed.toFloat() / banner.duration
                                    }
                                }
                                // Reached only if the loop runs to completion; it advances or
                                // closes the screen.
                                navigateToNextPage(pagerState, scope) { updatedOnClose() }
                            }
                        }
                    } else if (banner is VideoBanner) {
                        // Mirrors the player's playback state into Compose state, so the
                        // STATE_ENDED effect and PlayerViewContent react to it.
                        val playerState = remember { mutableIntStateOf(Player.STATE_IDLE) }
                        val onStateChange = remember {
                            { newState: Int -> playerState.intValue = newState }
                        }

                        val lifecycleOwner = LocalLifecycleOwner.current
                        // Reads go through SimpleCache, and a cache miss fetches from the default
                        // upstream source for this context.
                        val mediaSourceFactory = ProgressiveMediaSource.Factory(
                            CacheDataSource.Factory()
                                .setCache(simpleCache)
                                .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
                        )
                        // Built once per composed page. It starts muted and with playWhenReady, so
                        // it plays as soon as it is prepared unless an effect below pauses it.
                        val player = remember {
                            ExoPlayer.Builder(context).build().apply {
                                val mediaItem = MediaItem.fromUri(Uri.parse(banner.mediaUrl))
                                setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
                                playWhenReady = true
                                volume = 0f
                                prepare()
                            }
                        }
                        val listener = remember { PlayerStateListener(onStateChange) }

                        // Listener and lifecycle registration are paired with their removal. The
                        // player is also released, so a page that scrolls out of the composed
                        // window frees its player and gets a new one when it returns.
                        DisposableEffect(player) {
                            player.addListener(listener)
                            val lifecycleObserver = LifecycleEventObserver { _, event ->
                                when (event) {
                                    Lifecycle.Event.ON_PAUSE -> player.pause()
                                    // ON_PAUSE pauses any composed page, but ON_RESUME restarts
                                    // only the current page, so neighbours stay silent.
                                    Lifecycle.Event.ON_RESUME -> if (page == pagerState.currentPage) player.play()
                                    else -> {}
                                }
                            }
                            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

                            onDispose {
                                player.removeListener(listener)
                                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                                player.release()
                            }
                        }

                        // Player View
                        PlayerViewContent(
                            exoPlayerInstance = player,
                            playerState = playerState.intValue,
                            soundState = soundState,
                            onVolumeClick = {
                                soundState = soundState.toggled()
                                player.volume = soundState.volume()
                            },
                            modifier = Modifier.fillMaxSize()
                        )

                        if (page == pagerState.currentPage) {
                            // Polls while this page stays current. The duration > 0 check skips
                            // the period before the player knows the length, when ExoPlayer
                            // reports an unset, negative duration. For example, at 3000 of 12000
                            // ms progress is 0.25.
                            LaunchedEffect(player) {
                                while (pagerState.currentPage == page) {
                                    val duration = player.duration
                                    if (duration > 0) {
                                        progress.floatValue = player.currentPosition.toFloat() / duration
                                    }
                                    delay(progressInterval)
                                }
                            }
                            LaunchedEffect(playerState.intValue) {
                                // Playback reaching its end moves on like an expired image timer.
                                if (playerState.intValue == Player.STATE_ENDED) {
                                    navigateToNextPage(pagerState, scope) { updatedOnClose() }
                                }
                            }
                            // Runs again on each press change, and also when the page becomes
                            // current, which is what starts playback on a newly shown page.
                            LaunchedEffect(longPressInProgress, player) {
                                if (longPressInProgress) player.pause() else player.play()
                            }
                            // Rewinds and applies the shared sound choice: Muted maps to volume 0,
                            // any other state to 1.
                            LaunchedEffect(page) {
                                progress.floatValue = 0f
                                player.seekTo(0)
                                player.volume = if (soundState is SoundState.Muted) 0f else 1f
                            }
                            // The click clears the press flag before handing off, so playback is
                            // not left paused by the press that led to it.
                            val hasDescription = !banner.title.isNullOrEmpty()
                            StoryActionButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 56.dp),
                                text = banner.title,
                                onClick = {
                                    longPressInProgress = false
                                    state.onBannerClick(banner)
                                },
                                isVisible = hasDescription
                            )
                        } else {
                            // A page that is not current stays paused and rewound, so it is silent
                            // and starts from the beginning when shown.
                            LaunchedEffect(player) {
                                player.pause()
                                player.seekTo(0)
                            }
                        }
                    }
                } else if (state is StoriesState.Error) {
                    // The error text appears on the pager's single page.
                    Text(
                        text = stringResource(2131953436),
                        color = LocalQaNewColors.current.color13,
                        style = LocalQaNewTypography.current.body1
                    )
                }
            }
        }

        if (state is LoadedState) {
            // Stops the viewed-report effect from reporting page 0 before the jump to initialPage
            // has been applied.
            var initialPageApplied by remember { mutableStateOf(false) }
            // scrollToPage jumps without animation. The effect runs again only if initialPage
            // changes.
            LaunchedEffect(state.initialPage) {
                scope.launch {
                    pagerState.scrollToPage(state.initialPage)
                    initialPageApplied = true
                }
            }
            // Each story shown counts as viewed (the home tab puts viewed stories last).
            LaunchedEffect(pagerState.currentPage, initialPageApplied) {
                if (initialPageApplied) {
                    // getOrNull skips reporting when the current page index is outside the banner
                    // list. Revisiting a page reports it again.
                    state.banners.getOrNull(pagerState.currentPage)?.let { state.onBannerStarted(it.id) }
                }
            }
            // Fires once the vertical drag settles on the Closed anchor.
            LaunchedEffect(swipeableState.currentValue) {
                if (swipeableState.currentValue == SwipeState.Closed) {
                    updatedOnClose()
                }
            }
        }

        // Draws the shared progress and receives the close callback.
        StoriesProgressIndicator(progress.floatValue, updatedOnClose)

        // A 72dp strip at the bottom fading from transparent to 30% black, under the action button
        // and the page dots.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .align(Alignment.BottomCenter)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.3f))))
        )

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
        ) {
            // Page dots sit 24dp above the bottom edge.
            StoriesPagerIndicator(pagerState = pagerState)
        }

        // The cache is released when the screen leaves composition. Each player is released by its
        // own page effect.
        DisposableEffect(Unit) {
            onDispose {
                simpleCache.release()
            }
        }
    }
}

/**
 * Animates to the following page, or calls onCloseStoryScreen when already on the last page. For
 * example, with pageCount 4 and currentPage 3, nextPage is 4, so the screen closes. The scroll is
 * launched in the given scope, so the call returns at once.
 */
@OptIn(ExperimentalFoundationApi::class)
fun navigateToNextPage(pagerState: PagerState, scope: CoroutineScope, onCloseStoryScreen: () -> Unit) {
    val nextPage = pagerState.currentPage + 1
    if (nextPage < pagerState.pageCount) {
        scope.launch {
            pagerState.animateScrollToPage(page = nextPage)
        }
    } else {
        onCloseStoryScreen()
    }
}

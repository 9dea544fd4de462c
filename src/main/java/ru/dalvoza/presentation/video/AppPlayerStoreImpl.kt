/*
 * Keeps ExoPlayer instances for the whole process, keyed by URL and screen key, and all of them
 * read through one shared disk cache. keysByScreen lets pause, resume and release work from a
 * screen key alone. currentKey marks the key that played last, so that switching to another key
 * pauses the rest.
 */
package ru.dalvoza.presentation.video

import android.net.Uri
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.MediaItem
import di.AppComponent
import androidx.media3.datasource.cache.NoOpCacheEvictor
import video.player.UrlWithScreen
import java.io.File

internal object AppPlayerStoreImpl {

    private val appContext = AppComponent.INSTANCE.context()

    /**
     * Each URL and screen pair gets its own player, so the same URL shown on two screens gets two
     * players.
     */
    private val players = mutableMapOf<UrlWithScreen, ExoPlayer>()
    private val keysByScreen = mutableMapOf<String, UrlWithScreen>()

    private var currentKey: UrlWithScreen? = null

    // ⬇️ ЛЕНИВО — только когда реально понадобится
    private val cache by lazy {
        // NoOpCacheEvictor never removes entries, so cached video stays on disk under
        // cacheDir/video.
        SimpleCache(
            File(appContext.cacheDir, "video"),
            NoOpCacheEvictor(),
            androidx.media3.database.StandaloneDatabaseProvider(appContext)
        )
    }

    private val mediaSourceFactory by lazy {
        val upstreamFactory = androidx.media3.datasource.DefaultDataSource.Factory(appContext)
        val cacheDataSourceFactory = CacheDataSource.Factory().apply {
            setCache(this@AppPlayerStoreImpl.cache)
            setUpstreamDataSourceFactory(upstreamFactory)
        }
        ProgressiveMediaSource.Factory(cacheDataSourceFactory)
    }

    /**
     * Records the key as this screen's latest, then returns the existing player for it or builds,
     * loads and prepares a new one. A new player does not start playing.
     */
    fun getPlayer(url: String, screenKey: String): ExoPlayer {
        val key = UrlWithScreen(url, screenKey)
        keysByScreen[screenKey] = key

        return players.getOrPut(key) {
            val mediaSource = mediaSourceFactory
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))

            ExoPlayer.Builder(appContext)
                .build()
                .apply {
                    setMediaSources(listOf(mediaSource))
                    repeatMode = 1
                    prepare()
                }
        }
    }

    fun play(url: String, screenKey: String) {
        val key = UrlWithScreen(url, screenKey)

        // A different key pauses all players first, while playing the current key again leaves the
        // others as they are.
        if (key != currentKey) {
            pauseAll()
        }

        getPlayer(url, screenKey).play()
        currentKey = key
        keysByScreen[screenKey] = key
    }

    fun pause(screenKey: String) {
        keysByScreen[screenKey]?.let { key ->
            players[key]?.pause()
        }
        // Cleared even when the screen had no player, so the next play pauses every player first.
        currentKey = null
    }

    fun pauseAll() {
        players.values.forEach { it.pause() }
        // currentKey НЕ обнуляем
    }

    fun resume(screenKey: String) {
        // An unknown screen gives a null key, so nothing resumes and currentKey becomes null.
        val key = keysByScreen[screenKey]

        if (currentKey != key) {
            pauseAll()
        }

        key?.let { players[it]?.play() }
        currentKey = key
    }

    fun release(screenKey: String) {
        // Releases every player created for this screen, whatever its URL.
        val keys = players.keys.filter { it.screenKey == screenKey }

        keys.forEach {
            players.remove(it)?.release()
        }

        keysByScreen.remove(screenKey)

        if (currentKey?.screenKey == screenKey) {
            currentKey = null
        }

        keysByScreen.remove(screenKey)
        currentKey = null
    }
}

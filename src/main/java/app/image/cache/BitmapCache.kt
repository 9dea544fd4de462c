package app.image.cache

import android.graphics.Bitmap

/**
 * A memory cache of bitmaps by key (what SizeAwareMemoryCache implements).
 */
internal interface BitmapCache {

    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}

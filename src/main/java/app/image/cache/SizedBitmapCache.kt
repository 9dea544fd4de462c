package app.image.cache

import android.graphics.Bitmap

/**
 * A memory cache that is told each bitmap's size on put (what NoOpMemoryCache implements and
 * SizeAwareMemoryCache hands its bitmaps to).
 */
internal interface SizedBitmapCache {

    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)
}

/*
 * Stores nothing. get always returns null, and put and trimMemory ignore their arguments, so every
 * lookup misses.
 */
package app.image.cache

import android.graphics.Bitmap

internal class NoOpMemoryCache : SizedBitmapCache {

    override fun trimMemory(level: Int) {}

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

}

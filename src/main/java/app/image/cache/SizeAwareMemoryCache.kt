/*
 * Forwards each put to the delegate, passing the bitmap's allocationByteCount as the entry size.
 * get always returns null and trimMemory does nothing, so reads never reach the delegate.
 */
package app.image.cache

import android.graphics.Bitmap

internal class SizeAwareMemoryCache(
    private val delegate: SizedBitmapCache,
) : BitmapCache {

    override fun trimMemory(level: Int) {}

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        delegate.put(key, bitmap, extras, bitmap.allocationByteCount)
    }

}

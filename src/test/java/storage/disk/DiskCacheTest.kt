/*
 * Exercises DiskCache.DEFAULT on real files in a temporary folder: writing through a sink, moving
 * a temp file into place, reading its size, entry and bytes back, clearing a directory, and the
 * error on reading a missing file.
 */
package storage.disk

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {

    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun putGetMoveAndEvict() {
        val cache = DiskCache.DEFAULT
        // The images folder does not exist yet, so this also needs openSink to create parent
        // directories.
        val tmp = File(dir.root, "images/photo.tmp")
        (cache.openSink(tmp) as FileOutputStream).use { it.write(byteArrayOf(1, 2, 3)) }
        val file = File(dir.root, "images/photo")
        cache.move(tmp, file)
        assertFalse(cache.exists(tmp))
        assertEquals(3L, cache.size(file))
        assertEquals(3L, cache.getEntry(file).length)
        assertEquals(listOf<Byte>(1, 2, 3), (cache.openSource(file) as FileInputStream).use { it.readBytes().toList() })

        cache.clearDir(dir.root)
        assertFalse(cache.exists(file))
        // clearDir empties the folder but keeps the folder itself.
        assertTrue(dir.root.exists())
        assertFalse(cache.getEntry(file).exists)
    }

    @Test(expected = java.io.FileNotFoundException::class)
    fun readingAnEvictedFileFails() {
        DiskCache.DEFAULT.openSource(File(dir.root, "gone"))
    }
}

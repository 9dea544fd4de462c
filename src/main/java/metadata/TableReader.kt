package metadata

import java.nio.ByteBuffer

/**
 * A flat-buffer table read from a font's metadata: the buffer, the table's position in it, and
 * the start and size of its field table.
 */
class TableReader {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var offset: Int = 0
    @JvmField var start: Int = 0
    @JvmField var count: Int = 0
}

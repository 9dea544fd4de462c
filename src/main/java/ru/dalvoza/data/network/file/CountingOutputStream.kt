/*
 * Discards written bytes and only counts them, measuring output length without storing it.
 */
package ru.dalvoza.data.network.file

import java.io.OutputStream

class CountingOutputStream : OutputStream() {
    var count: Long = 0

    override fun write(b: Int) {
        count++
    }

    override fun write(b: ByteArray) {
        count += b.size
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        count += len
    }
}

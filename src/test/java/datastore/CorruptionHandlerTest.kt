@file:Suppress("INVISIBLE_REFERENCE") // DataStoreImpl, the store that takes a CorruptionHandler, is internal
package datastore

import android.app.Application
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.FileStorage
import androidx.datastore.core.Serializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: the store moves its written file with android.os calls.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorruptionHandlerTest {

    @get:Rule
    val dir = TemporaryFolder()

    /** Reads the file as a number; anything else is a corrupt file. */
    private object NumberSerializer : Serializer<Int> {
        override val defaultValue = 0
        override suspend fun readFrom(input: InputStream): Int =
            input.readBytes().decodeToString().toIntOrNull() ?: throw CorruptionException("not a number")
        override suspend fun writeTo(t: Int, output: OutputStream) = output.write(t.toString().toByteArray())
    }

    private fun <T> read(file: File, handler: CorruptionHandler<Int>, block: suspend (androidx.datastore.core.DataStore<Int>) -> T): T {
        val scope = CoroutineScope(Dispatchers.IO)
        try {
            return runBlocking { block(DataStoreImpl(FileStorage(NumberSerializer) { file }, emptyList(), handler, scope)) }
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun aCorruptFileIsReplacedOrItsErrorPassedOn() {
        val file = dir.newFile("counter").apply { writeText("garbage") }
        assertThrows(CorruptionException::class.java) {
            read(file, RethrowingCorruptionHandler()) { it.data.first() }
        }
        assertEquals("garbage", file.readText())

        // A second corrupt file: the first store's hold on its file ends only after its scope has wound down.
        val other = dir.newFile("counter2").apply { writeText("garbage") }
        assertEquals(42, read(other, ProducingCorruptionHandler { 42 }) { it.data.first() })
        assertEquals("42", other.readText())
    }
}

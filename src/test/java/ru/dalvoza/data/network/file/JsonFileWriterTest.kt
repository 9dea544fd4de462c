/*
 * Checks that JsonFileWriter writes each FileValue as a Base64 JSON string and places commas
 * correctly among the other members. The files can sit in maps or straight in lists. Each test
 * writes through a fresh writer into a byte buffer and compares the UTF-8 text exactly.
 */
package ru.dalvoza.data.network.file

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** The request body's JSON with file contents written as Base64 strings. */
class JsonFileWriterTest {

    /**
     * Writes the text into a new temporary file, marked for deletion when the JVM exits, and wraps
     * its path. The expected strings in the tests are the Base64 forms of these texts.
     */
    private fun file(text: String): JsonFileWriter.FileValue =
        JsonFileWriter.FileValue(File.createTempFile("photo", ".jpg").apply { deleteOnExit(); writeText(text) }.path)

    private fun write(list: List<*>): String =
        ByteArrayOutputStream().also { JsonFileWriter(Gson()).writeJson(list, it) }.toString("UTF-8")

    @Test
    fun twoFilesInARowAreSeparatedByOneComma() {
        val json = write(listOf(mapOf("front" to file("ab"), "back" to file("cd"), "count" to 1)))

        assertEquals("""[{"front":"YWI=","back":"Y2Q=","count":1}]""", json)
    }

    @Test
    fun aFileFollowedOnlyByNullsEndsTheObjectWithoutAComma() {
        val json = write(listOf(mapOf("image" to file("ab"), "reason" to null, "comment" to null)))

        // The null-valued entries are left out entirely, so the object closes right after the
        // file's string, with no trailing comma.
        assertEquals("""[{"image":"YWI="}]""", json)
    }

    @Test
    fun filesInAListAreStringsSeparatedByCommas() {
        val json = write(listOf(file("ab"), 1, file("cd")))

        assertEquals("""["YWI=",1,"Y2Q="]""", json)
    }
}

package persistent

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PersistentCollectionsTest {

    @Test
    fun updatesLeaveTheOriginalAndEqualTheOrdinaryCollections() {
        val list = persistentListOf("a", "b", "c")
        assertEquals(listOf("a", "c", "d"), list.remove("b").add("d"))
        assertEquals(listOf("b", "c"), list.removeAt(0))
        assertEquals(listOf("a", "b", "c"), list)
        assertSame(list, list.toPersistentList())
        assertEquals(listOf("a", "b", "c", "e"), list.builder().also { it.add("e") }.build())

        val set = listOf(3, 1, 3, 2).toPersistentOrderedSet()
        assertEquals(listOf(3, 1, 2), set.toList())
        assertEquals(setOf(1, 2, 3), set)

        val map = mapOf("b" to 1, "a" to 2).toPersistentOrderedMap()
        val put = map.putAll(mapOf("c" to 3, "b" to 9))
        assertEquals(listOf("b" to 9, "a" to 2, "c" to 3), put.entries.map { it.key to it.value })
        assertEquals(listOf(9, 2, 3), put.values.toList())
        assertEquals(mapOf("a" to 2, "b" to 1), map)
        assertEquals(mapOf("b" to 9, "c" to 3), put.filter { it.value > 2 })
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun removingOutsideTheListFails() {
        persistentListOf(1).removeAt(1)
    }
}

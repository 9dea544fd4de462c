/*
 * Checks that the persistent list, ordered set, ordered map and PersistentHashMap return a new
 * collection on each update. The receiver stays unchanged, and each compares equal to the standard
 * collection with the same contents.
 */
package persistent

import app.hashmap.PersistentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PersistentCollectionsTest {

    @Test
    fun updatesLeaveTheOriginalAndEqualTheOrdinaryCollections() {
        val list = persistentListOf("a", "b", "c")
        // remove works by value, and add appends at the end.
        assertEquals(listOf("a", "c", "d"), list.remove("b").add("d"))
        assertEquals(listOf("b", "c"), list.removeAt(0))
        assertEquals(listOf("a", "b", "c"), list)
        // Converting an already persistent list returns the same instance.
        assertSame(list, list.toPersistentList())
        assertEquals(listOf("a", "b", "c", "e"), list.builder().also { it.add("e") }.build())

        // Duplicates collapse and the first insertion order is kept, so 3, 1, 3, 2 becomes 3, 1,
        // 2. Set equality ignores that order.
        val set = listOf(3, 1, 3, 2).toPersistentOrderedSet()
        assertEquals(listOf(3, 1, 2), set.toList())
        assertEquals(setOf(1, 2, 3), set)

        val map = mapOf("b" to 1, "a" to 2).toPersistentOrderedMap()
        // putAll overwrites b in its original first position and appends c, giving b=9, a=2, c=3.
        val put = map.putAll(mapOf("c" to 3, "b" to 9))
        assertEquals(listOf("b" to 9, "a" to 2, "c" to 3), put.entries.map { it.key to it.value })
        assertEquals(listOf(9, 2, 3), put.values.toList())
        assertEquals(mapOf("a" to 2, "b" to 1), map)
        assertEquals(mapOf("b" to 9, "c" to 3), put.filter { it.value > 2 })
    }

    @Test
    fun theHashMapCopiesOnUpdateAndItsBuilderEntriesWriteBack() {
        // Putting "a" again replaces 1 with 2. A null value is kept as a real entry.
        val map = PersistentHashMap.emptyOf<String, Int?>().put("a", 1).put("b", null).put("a", 2)
        assertEquals(mapOf("a" to 2, "b" to null), map)
        assertEquals(setOf("a", "b"), map.keys)
        assertEquals(listOf(2, null), map.values.toList())
        assertEquals(true, null in map.values)
        assertEquals(mapOf("b" to null), map.remove("a"))
        // Removing an absent key returns the very same map.
        assertSame(map, map.remove("c"))

        val builder = map.builder()
        // Setting a value through a builder entry writes into the builder, so build() shows a=5
        // while map keeps a=2.
        builder.entries.first { it.key == "a" }.setValue(5)
        builder["c"] = 3
        assertEquals(mapOf("a" to 5, "b" to null, "c" to 3), builder.build())
        assertEquals(mapOf("a" to 2, "b" to null), map)
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun removingOutsideTheListFails() {
        // Index 1 is outside a one-element list.
        persistentListOf(1).removeAt(1)
    }
}

/*
 * option() on a non-null value gives a Some with value equality, a matching hash and the text
 * "Some(a)". Null, from option() or Options.of, gives the single None object, whose unwrap and
 * getOrNull return null.
 */
package option

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class OptionTest {

    @Test
    fun someHoldsTheValueAndNoneHoldsNull() {
        val some = "a".option()
        assertEquals(Some("a"), some)
        assertEquals(Some("a").hashCode(), some.hashCode())
        assertNotEquals(Some("b"), some)
        assertEquals("a", some.unwrap())
        assertEquals("a", some.getOrNull())
        assertEquals("Some(a)", some.toString())

        val none = (null as String?).option()
        assertSame(None, none)
        assertSame(None, Options.of<Int>(null))
        assertNull(none.unwrap())
        assertNull(none.getOrNull())
        assertEquals("None", none.toString())
    }
}

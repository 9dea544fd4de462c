/*
 * Its a() removes key b from both list a and c.e; List.remove drops only the first equal entry.
 */
package androidx.compose.animation

import androidx.compose.runtime.snapshots.SnapshotStateList

class d_2(
    @JvmField val a: SnapshotStateList<Any?>,
    @JvmField val b: Any?,
    @JvmField val c: AnimatedContentTransitionScopeImpl<Any?>
) : androidx.compose.runtime.B_2 {

    override fun a() {
        val list = a
        val key = b
        list.remove(key)
        c.e.remove(key)
    }
}

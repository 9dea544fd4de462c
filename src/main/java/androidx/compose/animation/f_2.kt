/*
 * Holds the j_2 given as a and is itself both an e_2 and a j_2.
 */
package androidx.compose.animation

class f_2(@JvmField val a: j_2) : e_2, j_2

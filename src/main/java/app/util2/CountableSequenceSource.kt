/*
 * Pairs a sequence with its count, which by default iterates the whole sequence again on each
 * read.
 */
package app.util2

interface CountableSequenceSource<out T> {
    val sequence: Sequence<T>
    val count: Int
        get() = sequence.count()
}

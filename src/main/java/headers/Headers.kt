/*
 * Headers is an iterable of string pairs that always yields nothing.
 */
package headers

public class Headers : Iterable<Pair<String, String>> {

    override fun iterator(): Iterator<Pair<String, String>> =
        emptyList<Pair<String, String>>().iterator()
}

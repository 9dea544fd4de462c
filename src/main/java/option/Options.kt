/*
 * Turns a nullable value into Some when present, else the shared None.
 */
package option

object Options {

    fun <T : Any> of(o: T?): Option<T> {
        return if (o == null) {
            @Suppress("UNCHECKED_CAST")
            None as Option<T>
        } else {
            Some(o)
        }
    }

}

/*
 * Present Option holding a non-null value. Equality and hash follow the wrapped value, so Some(1)
 * equals another Some(1).
 */
package option

class Some<out T : Any>(
    val value: T
) : Option<T>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any Some matches regardless of type argument; only the values are compared.
        if (other !is Some<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun unwrap(): T = value

    override fun getOrNull(): T? = value

    override fun toString(): String = "Some($value)"
}

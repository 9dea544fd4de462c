/*
 * Empty Option: unwrap and getOrNull both yield null instead of throwing.
 */
package option

object None : Option<Nothing?>() {

    override fun unwrap(): Nothing? = null

    override fun getOrNull(): Nothing? = null

    override fun toString(): String = "None"
}

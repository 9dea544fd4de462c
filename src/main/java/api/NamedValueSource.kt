/*
 * Declares a read-only pair of a name and a nullable value.
 */
package api

interface NamedValueSource {

    val name: String

    val value: Any?
}

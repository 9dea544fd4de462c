/*
 * Declares a stateless singleton object with no members of its own.
 */
package app.common

object SharedInstance

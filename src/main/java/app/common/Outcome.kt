/*
 * Declares a result type whose produced value type R is covariant.
 */
package app.common

interface Outcome<out R>

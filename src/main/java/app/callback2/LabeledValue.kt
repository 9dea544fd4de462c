/*
 * Joins a text label with an Outcome of the same type parameter R.
 */
package app.callback2

import app.common.Outcome

interface LabeledValue<R> : Labeled<R>, Outcome<R>

/*
 * Abstract value with a current get plus adding and removing listeners.
 */
package app.observable

abstract class ObservableValue<T> {

	abstract fun get(): T

	abstract fun addListener(listener: (T) -> Unit)

	abstract fun removeListener(listener: (T) -> Unit)

}

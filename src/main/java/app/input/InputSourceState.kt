/*
 * Keeps an InputSource built from type in Compose mutable state, and get returns that source's
 * integer type.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceState(
	type: Int,
	private val validator: (InputSource) -> Boolean
) : InputSourceHolder {

	private val state = mutableStateOf(InputSource(type))

	override fun get(): Int {
		return state.value.type
	}

}

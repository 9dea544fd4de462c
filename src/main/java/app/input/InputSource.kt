/*
 * Wraps an integer input type, and equality and hash depend only on that type. toString names 1 as
 * Touch, 2 as Keyboard and any other value as Error.
 */
package app.input

import annotations.PrimitiveWrapper

@PrimitiveWrapper
class InputSource(val type: Int) {

	override fun equals(other: Any?): Boolean {
		return other is InputSource && type == other.type
	}

	override fun hashCode(): Int {
		return type.hashCode()
	}

	override fun toString(): String {
		return when (type) {
			1 -> "Touch"
			2 -> "Keyboard"
			else -> "Error"
		}
	}

}

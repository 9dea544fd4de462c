package app.input

/** Holds the current input source (InputSource's type: 1 touch, 2 keyboard); InputSourceState keeps it in Compose state. */
interface InputSourceHolder {
	fun get(): Int
}

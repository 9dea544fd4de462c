package screens

import android.content.Intent

/**
 * A request to open a screen: how its input is handed to it and how its result is read back;
 * [resultKey] names the result when it comes as a fragment result, null when it comes through
 * onActivityResult.
 */
class ScreenRequest(val handlers: Handlers, val resultKey: String?) {

    class Handlers(val inputWriter: InputWriter<*>, val resultReader: ResultReader<*>)

    /** Holds the input the screen is opened with. */
    interface InputWriter<I> {
        val input: I
    }

    /** Reads the screen's result from the result data; null when there is none. */
    interface ResultReader<R> {
        fun read(data: Intent?): R?
    }
}

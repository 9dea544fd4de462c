package app.fragment

import androidx.fragment.app.Fragment

/**
 * ключ для реквест кода
 * */
private const val ARG_RECEIVER_REQUEST_KEY = "app_receiver_request_key"

/**
 * ключ для ключа ресивера
 * */
internal const val ARG_RECEIVER_SCREEN_KEY = "app_receiver_screen_key"

/**
 * Returns the request code of the [Fragment].
 * @see [FragmentResultDispatcher]
 * */
fun Fragment.getRequestCode(): Int? {
	// -1 marks an absent code, so a stored -1 also reads as null.
	return arguments?.getInt(ARG_RECEIVER_REQUEST_KEY, -1)?.takeIf { it != -1 }
}

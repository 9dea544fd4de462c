package app.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tabs.putAppTransferData
import java.util.UUID

/**
 * Позволяет передавать результат ле-ду двумя фрагментами
 *
 * @see [register]
 * @see [dispatchResult]
 * @see [Fragment.getRequestCode]
 * @see [FragmentResultListener]
 * */
object FragmentResultDispatcher {

	private val fragments = arrayListOf<Fragment>()

	fun register(fragment: Fragment) {
		// An existing key is kept, so re-registering a fragment doesn't change its address.
		if (fragment.arguments?.getString(ARG_RESULT_SCREEN_KEY) == null) {
			// Reuses the current arguments so that other entries survive.
			val arguments = (fragment.arguments ?: Bundle()).apply {
				putString(ARG_RESULT_SCREEN_KEY, UUID.randomUUID().toString())
			}
			fragment.arguments = arguments
		}
		if (fragment !in fragments) {
			fragments += fragment
		}
	}

	/**
	 * Forgets the fragment registered with [register]; its result key stays in its arguments.
	 */
	fun unregister(fragment: Fragment) {
		fragments -= fragment
	}

	fun dispatchResult(fragment: Fragment, data: Intent) {
		// Both the receiver key and the request code must be set; otherwise IllegalStateException
		// is thrown.
		val receiverKey = fragment.arguments?.getString(ARG_RECEIVER_SCREEN_KEY) ?: error("Required value was null.")
		val request = fragment.getRequestCode() ?: error("Required value was null.")
		// The first registered fragment whose own result key equals the sender's receiver key
		// wins.
		val fragmentResultListener = fragments.find { it.arguments?.getString(ARG_RESULT_SCREEN_KEY) == receiverKey }
		// Nothing is delivered if no fragment matches or the match is not a listener.
		if (fragmentResultListener is FragmentResultListener) {
			fragment.putAppTransferData(data)
			fragmentResultListener.onFragmentResult(request, data)
		}
	}

	/**
	 * ключ для ключа ресивера
	 * */
	private const val ARG_RESULT_SCREEN_KEY = "app_result_screen_key"

}

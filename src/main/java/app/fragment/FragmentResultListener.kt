package app.fragment

import android.content.Intent

/**
 * @see FragmentResultDispatcher
 * @see [onFragmentResult]
 * */
interface FragmentResultListener {

	/**
	 * Called from [FragmentResultDispatcher]
	 * */
	fun onFragmentResult(requestCode: Int, data: Intent)

}

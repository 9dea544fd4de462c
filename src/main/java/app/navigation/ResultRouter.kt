/*
 * Attaches result routing to FragmentRoute screens. forResult and a TargetFragmentHolder receiver
 * produce a TargetScreen bound to a target fragment and request code. A SelectDeliveriesTarget
 * receiver instead writes a receiver key and the request code into the route fragment's arguments.
 * sendResult stores a result Bundle on a TargetScreen's fragment and rewraps it as a plain
 * FragmentRoute.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tabs.setAppTransferData

fun FragmentRoute.forResult(targetFragment: Fragment, requestCode: Int): TargetScreen =
    TargetScreen(this, targetFragment, requestCode)

/**
 * For a [SelectDeliveriesTarget] the result receiver is passed through the route fragment's arguments.
 */
fun FragmentRoute.withResultReceiver(resultReceiver: TargetFragment): FragmentRoute =
    when (resultReceiver) {
        is TargetFragmentHolder -> {
            TargetScreen(
                this,
                resultReceiver.targetFragment,
                resultReceiver.requestCode
            )
        }
        is SelectDeliveriesTarget -> {
            val targetFragment = resultReceiver.targetFragment

            this.routeFragment.apply {
                // Existing arguments are reused so other entries survive; a fragment without
                // arguments gets a new Bundle.
                val arguments = arguments ?: Bundle()

                // The stored value is null when the target fragment has no arguments or no result
                // key.
                arguments.putString(
                    "app_receiver_screen_key",
                    targetFragment.arguments?.getString("app_result_screen_key")
                )
                arguments.putInt("app_receiver_request_key", resultReceiver.requestCode)
                setArguments(arguments)
            }
            FragmentRoute(this@withResultReceiver.routeFragment)
        }
        else -> throw UnsupportedOperationException(
            "Unexpected result receiver ${resultReceiver.javaClass.name}"
        )
    }

fun TargetScreen.sendResult(data: Bundle): FragmentRoute {
    val targetFragment = this.routeFragment
    targetFragment.setAppTransferData(data)
    return FragmentRoute(targetFragment)
}

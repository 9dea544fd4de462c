/*
 * Launches a contract input for its key through the registry it holds, and unregisters by that
 * key.
 */
package activity.result

import androidx.activity.result.a_2
import contract.ActivityResultContract

class ActivityResultLauncherCopy<I, O> constructor(
    val registry: a_2, val key:String,val contract: ActivityResultContract<I, O>
) :ActivityResultLauncher<I>(){
    override fun launch(input: I) {
        val integer = registry.b[key]
        // A key with no entry in registry.b cannot launch, and the message names the contract and
        // the input.
        if (integer == null) {
            throw IllegalStateException(
                "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract

                        + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before"
                        + " calling launch().")
        }
        val requestCode = (integer as Number).toInt()
        // The key is added to registry.d before the call and removed again if the call throws, so
        // it stays there only after a launch that did not fail.
        registry.d.add(key)
        try {
            registry.b(requestCode, contract, input)
        } catch (e:Exception) {
            registry.d.remove(key)
            throw e
        }
    }

    override fun unregister() {
        registry.f(key)
    }


}

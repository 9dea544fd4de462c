/*
 * Runs the same launch and unregister steps as the copy launcher: key lookup, request code, then
 * the registry call.
 */
package activity.result

import androidx.activity.result.a_2
import contract.ActivityResultContract

class ActivityResultLauncherRegistration<I, O> constructor(
    val registry:a_2, val key:String,val contract: ActivityResultContract<I, O>)
    : ActivityResultLauncher<I>() {

    override fun launch(input: I) {
        val integer = registry.b.get(key);
        if (integer == null) {
            throw IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "+ contract

                    + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before"
                    + " calling launch().")
        }
        // The looked-up value is cast to Number, so an entry that is not numeric fails with
        // ClassCastException.
        val requestCode = (integer as Number).toInt();
        // Order matters: the key goes into registry.d first, and the catch removes it before
        // rethrowing, so a failed launch leaves registry.d as it was.
        registry.d.add(key);
        try {
            registry.b(requestCode, contract, input);
        } catch (e:Exception) {
            registry.d.remove(key);
            throw e;
        }
    }

    override fun unregister() {
        registry.f(key);
    }


}

/*
 * Ties a key's callback to the owner's started state. On start it registers the contract and
 * callback and delivers any result already held for the key. On stop it drops that registration,
 * and on destroy it unregisters the key.
 */
package activity.result

import androidx.activity.result.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import compat.BundleCompat
import contract.ActivityResultContract

class ActivityResultLifecycleObserver<I, O>(
    val registry:a_2,
    val key:String,
    val callback:ActivityResultCallback<O>,
    val contract: ActivityResultContract<I, O>) : LifecycleEventObserver{



    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.e.put(key, a_2.a_3(contract, callback))
            if (registry.f.containsKey(key)) {
                val value = registry.f.get(key) as O
                // The value is removed before the callback runs, so each held value is delivered
                // at most once.
                registry.f.remove(key)
                callback.onActivityResult(value)
            }
            val result = BundleCompat.getParcelable(registry.g, key) as ActivityResult?
            if (result != null) {
                registry.g.remove(key)
                // The raw result code and Intent are turned into the output type through the
                // contract.
                callback.onActivityResult(contract.parseResult(result.resultCode, result.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.e.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key)
        }
    }
}

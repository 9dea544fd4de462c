/*
 * Forwards a Play services task success result unchanged to the callback; every id takes the same
 * path.
 */
package app.di10

import com.google.android.gms.tasks.OnSuccessListener

internal class OnSuccessAdapter(
    private val id: Int,
    private val callback: (Any?) -> Unit,
) : OnSuccessListener<Any?> {

    override fun onSuccess(it: Any?) {
        when (id) {
            0 -> callback.invoke(it)
            else -> callback.invoke(it)
        }
    }
}

/*
 * Lambda-friendly callback receiving a view and whether it is now visible.
 */
package app.callbacks2

import android.view.View

public fun interface ViewVisibilityListener {

  public fun onVisibilityChanged(view: View, isNowVisible: Boolean)
}

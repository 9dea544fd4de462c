/*
 * Lets Consumer listeners be added and removed in pairs to receive MultiWindowModeChangedInfo
 * about multi-window mode changes.
 */
package app.lifecycle

import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer

/** Источник событий смены многооконного режима. */
public interface MultiWindowModeHost {

  public fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)

  public fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeChangedInfo>)
}

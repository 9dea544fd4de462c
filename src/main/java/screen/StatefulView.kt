package screen

import android.os.Bundle

/** A view that restores itself from the state its fragment saved (null when nothing was saved). */
interface StatefulView {
    fun restoreState(bundle: Bundle?)
}

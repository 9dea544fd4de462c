package plugin

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * A piece of screen behaviour installed into a fragment with installPlugin; it follows the
 * fragment's lifecycle. This base plugin adds no behaviour of its own.
 */
open class FragmentPlugin : DefaultLifecycleObserver

package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The deliveries screen's scope (observeComponentLifecycle in DeliveriesFragment). The deliveries
 * component is built once and reused (DeliveriesComponentHolder), so the screen's end releases
 * nothing and no lifecycle event needs handling here.
 */
class ComponentLifecycleCallback : DefaultLifecycleObserver

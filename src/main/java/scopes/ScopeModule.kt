package scopes

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The delivery details screen's scope (attachScope in DeliveryDetailsFragment). The screen keeps
 * nothing scoped: its presenter is rebuilt on every attach and the component lives in
 * DeliveryComponentHolder, so no lifecycle event needs handling here.
 */
class ScopeModule : DefaultLifecycleObserver

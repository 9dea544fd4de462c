package injection

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The pass-delivery screen's scope (FragmentInjector.inject in DordaNoFragment). Its component is
 * kept in di.DordaNoComponentHolder and its presenter is rebuilt on every attach, so no lifecycle
 * event needs handling here.
 */
class FragmentDependencies : DefaultLifecycleObserver

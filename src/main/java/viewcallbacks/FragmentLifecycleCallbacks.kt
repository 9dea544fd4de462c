package viewcallbacks

import androidview.ContainerFragmentHolder

/**
 * A task-list view shown by SwitchActionBarFragment that keeps its hosting fragment (for the
 * router and the fragment manager) and follows the fragment's pause and activity results
 * (SwitchableScreen.onPause / onActivityResult).
 */
interface FragmentLifecycleCallbacks : ContainerFragmentHolder

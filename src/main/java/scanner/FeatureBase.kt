/*
 * Base for a scanner feature, which takes the receiving fragment, its context and the router from
 * FeatureDependencies when constructed, and reads the presenter from them each time it is used.
 */
package scanner

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.RootCommand

abstract class FeatureBase<VIEW : ContainerCallbacks, PRESENTER : FeaturePresenter>(
    
    val dependencies: FeatureDependencies
) {
    
    val fragment: Fragment = dependencies.resultReceiver
    /**
     * requireContext throws if the fragment is not attached, so a feature can only be built while
     * it is attached.
     */
    val context: Context = fragment.requireContext()
    val router: RootCommand = dependencies.router
    
    abstract val view: VIEW
    
    /**
     * Throws NotImplementedError when the dependencies carry no presenter.
     */
    val presenter: PRESENTER get() = dependencies.presentation as? PRESENTER ?: throw NotImplementedError("")
    
    open fun onAttachFragment(fragment: Fragment) = Unit
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    open fun onHiddenChanged(hidden: Boolean) = Unit
}

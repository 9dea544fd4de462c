/*
 * Supplies the uncollect problem screen from the located ProblemRouter; a null lookup throws
 * IllegalStateException.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment

import di.ServiceLocator
import screen.SupportScreen

object UncollectProblemProvider : SupportScreen() {
    override fun createFragment(): Fragment {
        return checkNotNull(ServiceLocator[ProblemRouter::class.java]).createUncollectScreen()
    }
}

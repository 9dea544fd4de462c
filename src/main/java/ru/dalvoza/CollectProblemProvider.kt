/*
 * Supplies the collect problem screen from the located ProblemRouter; checkNotNull throws
 * IllegalStateException if the lookup yields null.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment

import di.ServiceLocator
import screen.SupportScreen

object CollectProblemProvider : SupportScreen() {
    override fun createFragment(): Fragment {
        return checkNotNull(ServiceLocator[ProblemRouter::class.java])
            .createCollectScreen()
    }
}

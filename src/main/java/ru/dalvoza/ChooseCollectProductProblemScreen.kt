package ru.dalvoza

import androidx.fragment.app.Fragment
import locator.ServiceLocator
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The problem chooser of a collect task (ProblemRouter.createCollectScreen): the reason, comment
 * and photos come back in the result Intent (ProblemRouter.getCancelReason/getComment/getPhotos).
 */
object ChooseCollectProductProblemScreen : SupportAppScreen() {
    override fun createFragment(): Fragment =
        ServiceLocator.instance.get(ProblemRouter::class.java).createCollectScreen()
}

/** The problem chooser of a put-back (uncollect) task (ProblemRouter.createUncollectScreen). */
object ChooseCollectProductProblemZmScreen : SupportAppScreen() {
    override fun createFragment(): Fragment =
        ServiceLocator.instance.get(ProblemRouter::class.java).createUncollectScreen()
}

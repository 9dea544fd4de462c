/*
 * An RxJava Action chosen by kind. Kind 0 deletes the stored favorite product ids from the
 * repository's SharedPreferences. Kind 1 has the auth interactor's repository flush its favorites.
 * Any other kind clears the pick presenter's back-click-in-progress flag.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.domain.auth.AuthInteractor
import ru.dalvoza.retail.presentation.tasks.collecting.pick.CollectPickProductPresenter

class CatalogPreferencesTask(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> {
                val edit = (target as CatalogRepository).sharedPreferences.edit()
                edit.remove("ru.dalvoza.FAVORITE_PRODUCT_IDS")
                // With apply, the removal is visible in memory at once, while the disk write
                // happens asynchronously.
                edit.apply()
            }
            1 -> (target as AuthInteractor).run {
                this.repository.flushFavorites()
            }
            else -> (target as CollectPickProductPresenter).backClickInProgress = false
        }
    }
}

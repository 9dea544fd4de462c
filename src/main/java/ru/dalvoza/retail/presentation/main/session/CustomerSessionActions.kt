/*
 * Commands the session screen gives its presenter: the lifecycle calls plus logout.
 */
package ru.dalvoza.retail.presentation.main.session

import ru.dalvoza.presentation.base.LifecyclePresenter

interface CustomerSessionActions: LifecyclePresenter {
    fun logout()
}

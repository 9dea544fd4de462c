/*
 * Presenter contract that declares no members beyond those of LifecyclePresenter.
 */
package ru.dalvoza.retail.presentation

import ru.dalvoza.presentation.base.LifecyclePresenter

interface AppView : LifecyclePresenter

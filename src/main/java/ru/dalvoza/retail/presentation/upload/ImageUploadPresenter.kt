/*
 * Marker presenter type for the image upload screen, adding nothing to LifecyclePresenter.
 */
package ru.dalvoza.retail.presentation.upload

import ru.dalvoza.presentation.base.LifecyclePresenter

interface ImageUploadPresenter : LifecyclePresenter

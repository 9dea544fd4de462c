package ru.dalvoza.review

import androidx.fragment.app.Fragment

/**
 * Opens the store's in-app review. Registered in the ServiceLocator by the app that has a review
 * screen; [reviewFlow] gives that screen.
 */
interface InAppReviewRouter {
    fun reviewFlow(): Fragment
}

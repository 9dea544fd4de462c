package ru.dalvoza.review

import androidx.fragment.app.Fragment
import ru.dalvoza.review.ui.InAppReviewFragment

/** The in-app review flow is the review screen (it asks the store for the review itself). */
class InAppReviewRouterImpl : InAppReviewRouter {
    override fun reviewFlow(): Fragment = InAppReviewFragment()
}

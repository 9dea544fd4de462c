package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.common.Image
import ru.dalvoza.navgroup.NavigationGroup

class PhotoNavigationGroup(val photoSource: Image) : NavigationGroup {
    /**
     * The title is the photo URL sized for the requested width.
     */
    override fun getTitle(requestedWidth: Int): String = photoSource.urlForWidth(requestedWidth)
}

package ru.dalvoza.presentation.problem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the problem screen shows and which presenter runs it. The screen builders pass these
 * arguments either by position (titleId, subtitle, showPhotos, showTextField, presenterType,
 * isCommentRequired, mainButtonTitleId, isReasonRequired, buttons) or by name; ProblemFragment
 * reads the derived names below.
 *
 * [showTextField] / [showPhotos] show the comment field and the photo strip (the select-reason
 * steps hide both; the collecting, issuing and courier screens ask for a comment only).
 * [mainButtonTitleId] 0 and a null [buttons] mean the default button titles.
 */
@Parcelize
class InputScreenParams(
    val titleId: Int?,
    val subtitle: String? = null,
    val showPhotos: Boolean = false,
    val showTextField: Boolean = false,
    val presenterType: PresenterType,
    val isCommentRequired: Boolean = false,
    val mainButtonTitleId: Int = 0,
    val isReasonRequired: Boolean = true,
    val buttons: Buttons? = null,
    val isPhotoRequired: Boolean = false,
    val maxPhotoCount: Int = DEFAULT_MAX_PHOTO_COUNT,
    val hint: String? = null,
    val iconType: IconType = IconType.CANCEL,
) : Parcelable {

    /** Titles (string resources) of the main and the close button. */
    @Parcelize
    class Buttons(
        val mainButtonTitleId: Int,
        val closeButtonTitleId: Int,
    ) : Parcelable

    val titleRes: Int? get() = titleId

    val isCommentVisible: Boolean get() = showTextField

    val isPhotoVisible: Boolean get() = showPhotos

    companion object {
        const val DEFAULT_MAX_PHOTO_COUNT = 10
    }
}

/** The toolbar's navigation icon: back arrow or close cross. */
enum class IconType {
    BACK,
    CANCEL,
}

typealias CollectTaskType = PresenterType.Collection.Type

package ru.dalvoza.presentation.design.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fragment result keys that BottomSheetWithRouterFragment passes on from the screens inside it to
 * its own parent.
 */
@Parcelize
data class PropagateResultKeys(val keys: List<String>) : Parcelable

package ru.dalvoza.presentation.design.dialog

import android.os.Parcelable
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * A fragment screen that can be kept in arguments, so BottomSheetWithRouterFragment can open it
 * again after being recreated.
 */
abstract class PersistableScreen : SupportAppScreen(), Parcelable

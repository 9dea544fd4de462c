package ru.dalvoza.presentation.fragmentcreator

import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Creates the screen that comes after another one (e.g. what the login opens once it succeeds).
 * It travels in the first screen's arguments, so it is Parcelable and survives recreation.
 */
interface FragmentCreator : Parcelable {
    fun getScreen(): Fragment
}

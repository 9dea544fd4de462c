package ru.dalvoza.presentation.delivery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [dialog] over the screen of [fragmentManager] (back closes it), with this fragment as its
 * target, which gets the dialog's result under [requestCode].
 */
internal fun Fragment.showDialog(dialog: Fragment, fragmentManager: FragmentManager, tag: String, requestCode: Int) {
    dialog.setTargetFragment(this, requestCode)
    fragmentManager.beginTransaction()
        .add(android.R.id.content, dialog, tag)
        .addToBackStack(tag)
        .commit()
}

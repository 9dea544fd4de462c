package ru.dalvoza.auth.ui.fragment

import activity.result.b_2
import i8.c_2

class NewAuthFragmentResultListener(
    private val fragment: NewAuthFragment
) : b_2<c_2> {

    /**
     * Hands every result unchanged to the fragment's view model.
     */
    override fun a(result: c_2) {
        fragment.viewModel.onAuthResult(result)
    }
}

/*
 * Shows an AlertBottomSheetFragment on the fragment's parent manager, listing the first value of
 * each getToolbar() entry, with the problem details fragment as target under request code 100.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

internal class ReasonPickerAction(
    private val fragment: ProblemDetailsFragment
) : Function0<Unit> {

    override fun invoke() {
        AlertBottomSheetFragment()
            .apply {
                // The !! throws NullPointerException if any entry's first value is null.
                AlertBottomSheetFragment.setItems(
                    this,
                    fragment
                        .getToolbar()
                        .map { it.first!! },
                    0,
                    false
                )
                setTargetFragment(
                    fragment,
                    100
                )
            }
            .show(
                fragment.parentFragmentManager,
                null
            )
    }
}

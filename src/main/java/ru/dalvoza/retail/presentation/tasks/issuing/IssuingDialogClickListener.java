package ru.dalvoza.retail.presentation.tasks.issuing;

import android.content.DialogInterface;

/**
 * Every button behaves alike, since the which argument is never read.
 */
public final class IssuingDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only reads the fragment's companion; the click has no further effect.
        IssuingOrderFragment.Companion companion = IssuingOrderFragment.Companion;
    }
}

/*
 * Click listener that flips the clicked view's selected state and then asks the profile view to
 * update the workplace text from its collapsed and expanded forms.
 */
package ru.dalvoza.presentation.profile.employee

import android.text.SpannableStringBuilder
import android.view.View

class ProfileWorkplaceClickListener(
    val view: ProfileAndroidView,
    val collapsedWorkplace: SpannableStringBuilder,
    val expandWorkplace: SpannableStringBuilder
) : View.OnClickListener {

    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        view.updateWorkplaceText(collapsedWorkplace, expandWorkplace)
    }
}

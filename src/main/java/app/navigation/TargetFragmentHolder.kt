/*
 * Pairs a receiving fragment with its request code.
 */
package app.navigation

import androidx.fragment.app.Fragment

class TargetFragmentHolder(val targetFragment: Fragment, val requestCode: Int) : TargetFragment

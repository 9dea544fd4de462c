/*
 * Supplies a new company switcher fragment and makes sure it carries a non-null arguments bundle.
 */
package feature.companyswitcher

import android.os.Bundle
import ru.dalvoza.feature.company.switcher.ui.CompanySwitcherFragment

object CompanySwitcherFragmentFactory : CompanySwitcherFragmentProvider {
    public override fun create(): CompanySwitcherFragment = CompanySwitcherFragment().apply {
        arguments = arguments ?: Bundle()
    }
}

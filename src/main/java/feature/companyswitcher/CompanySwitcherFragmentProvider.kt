/*
 * Abstraction through which callers obtain a company switcher fragment.
 */
package feature.companyswitcher

import ru.dalvoza.feature.company.switcher.ui.CompanySwitcherFragment

interface CompanySwitcherFragmentProvider {
    fun create(): CompanySwitcherFragment
}

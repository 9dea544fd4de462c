package catalog

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment

/** Stores what [fragment] lists in its arguments (CatalogFragment's own attach). */
internal fun CatalogFragment.Companion.setArgs(fragment: CatalogFragment, arguments: CatalogArguments) {
    fragment.attach(arguments)
}

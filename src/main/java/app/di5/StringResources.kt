package app.di5

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.retail.R

/** The texts of the retail (employee) screens, by where they are shown. */
object StringResources {
    object Retail {
        object Text {
            /** What the catalog button of the checks tab's top bar does (for accessibility). */
            @Composable
            fun CatalogDescription(): String = stringResource(R.string.check_catalog_description)
        }
    }
}

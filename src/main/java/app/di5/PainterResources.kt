package app.di5

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.dalvoza.retail.R

/** The icons of the retail (employee) screens, by where they are shown. */
object PainterResources {
    object Retail {
        /** The catalog button of the checks tab's top bar. */
        @Composable
        fun Catalog(): Painter = painterResource(R.drawable.ic_catalog_top_bar_primary)

        /** The barcode scanner button of the checks tab's top bar. */
        @Composable
        fun BarcodeScanner(): Painter = painterResource(R.drawable.ic_barcode)
    }
}

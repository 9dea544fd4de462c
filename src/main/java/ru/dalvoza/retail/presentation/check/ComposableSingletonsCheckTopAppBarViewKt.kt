/*
 * Keeps two icon composables as lambda instances created once in this object. Both draw without a
 * content description, one from a drawable resource and one from DesignIcons.
 */
package ru.dalvoza.retail.presentation.check

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.pridano.design.compose.designsystem.DesignIcons

internal object ComposableSingletonsCheckTopAppBarViewKt {

    val drawableIcon: @Composable () -> Unit = {
        Icon(painterResource(2131231303), contentDescription = null)
    }

    val designSystemIcon: @Composable () -> Unit = {
        Icon(DesignIcons.navigationIcon(), contentDescription = null)
    }
}

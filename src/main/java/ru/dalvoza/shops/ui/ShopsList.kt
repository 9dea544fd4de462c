package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.shops.list.ShopItem
import ru.dalvoza.presentation.shops.list.ShopList
import ru.dalvoza.shops.presentation.ShopsState

/** The shops of [uiState] as the shops list (ShopList); a tap opens the shop. */
@Composable
fun ShopsList(
    uiState: ShopsState.Content,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    ShopList(
        shops = uiState.shops.map { ShopItem(it, null) },
        onShopClick = uiState.onShopClick,
        modifier = modifier.padding(contentPadding),
    )
}

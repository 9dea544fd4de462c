package ru.dalvoza.presentation.shops.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.R

/**
 * The shops as a list: each row shows the shop's name, address and opening hours and, for a
 * cart, what the cart's delivery option there means; a tap gives [onShopClick] the shop. The list
 * ends with a 48 dp gap (composableLambda).
 */
@Composable
fun ShopList(
    shops: List<ShopItem>,
    onShopClick: (Shop) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        items(shops, key = { it.shop.id }) { item ->
            ShopRow(item = item, onClick = { onShopClick(item.shop) })
        }
        item(content = composableLambda)
    }
}

@Composable
private fun ShopRow(item: ShopItem, onClick: () -> Unit) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Text(text = item.shop.name, color = colors.color13, style = typography.body1SemiBold)
        Text(text = item.shop.address, color = colors.color13, style = typography.body2)
        if (item.shop.schedule.isNotBlank()) {
            Text(text = item.shop.schedule, color = colors.color13, style = typography.caption1)
        }
        when (val option = item.deliveryOption) {
            DeliveryOption.DeliveryNone ->
                Text(text = stringResource(R.string.shops_option_available), color = colors.color1, style = typography.caption1)
            is DeliveryOption.DeliveryDate ->
                Text(text = stringResource(R.string.shops_option_delivery, option.deliveryDate), color = colors.color1, style = typography.caption1)
            null -> Unit
        }
    }
}

/** What the layout editor shows: the list with no shops. */
@Composable
fun ShopListPreview() {
    ShopList(shops = emptyList(), onShopClick = {})
}

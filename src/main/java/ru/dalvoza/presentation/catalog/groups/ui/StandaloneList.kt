/*
 * Shows one category group as a single full-width, pill-shaped tappable bar, with the group name
 * on the left and a chevron on the right. A tap reports the group's value and name through
 * onCategory. A missing value is sent as an empty string, so the callback never receives null.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StandaloneList(
    category: CategoryGroup,
    onCategory: (id: String, title: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 16dp horizontal inset is added on top of any modifier the caller passes.
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        // The 24dp corner radius is more than half of the 42dp height. This makes both ends fully
        // round and gives the bar its pill shape.
        Surface(
            onClick = { onCategory(category.value ?: "", category.name) },
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
            shape = RoundedCornerShape(24.dp),
            color = LocalQaNewColors.current.color7
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = category.name,
                    style = LocalQaNewTypography.current.body2Medium,
                    color = LocalQaNewColors.current.color13
                )
                // The weighted spacer takes all the remaining width, which pushes the chevron to
                // the trailing edge.
                Spacer(modifier = Modifier.weight(1f))
                // The chevron is decorative, and the empty description gives screen readers
                // nothing extra to announce.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = LocalQaNewColors.current.color18
                )
            }
        }
    }
}

/*
 * Draws five variants of a compact cart button for product cards, each a 36dp-tall box with 10dp
 * rounded corners around one icon, coloured from the theme palette in LocalQaNewColors. Four
 * variants keep no state, so the caller picks which one to show for the current cart status and
 * handles the tap. The disabled variant has no click handler. The loading variant keeps its own
 * remembered flag: a tap reports the click and then swaps the icon for a shrunken QaLoader while
 * animating its padding and icon alpha.
 */
package ru.pridano.design.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.R

@Composable
fun QaAddToCartButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current

    // The background is applied before height and padding, so it fills the whole 36dp box and the
    // padding only insets the icon; an unbounded ripple is not clipped to the box bounds.
    Box(
        modifier = modifier
            .background(colors.color1, RoundedCornerShape(10.dp))
            .clickable(
                indication = ripple(bounded = false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            )
            .height(36.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription leaves the icon unlabelled for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_bag),
            contentDescription = null,
            tint = colors.color21,
        )
    }
}


/**
 * Added-to-cart state uses the add button's colours reversed: color3 background and a color1 tint.
 */
@Composable
fun QaAddedToCartButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current

    Box(
        modifier = modifier
            .background(colors.color3, RoundedCornerShape(10.dp))
            .clickable(
                indication = ripple(bounded = false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            )
            .height(36.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_added_to_cart),
            contentDescription = null,
            tint = colors.color1,
        )
    }
}

/**
 * Without a clickable modifier, taps do nothing and show no ripple, while the size matches the
 * active states.
 */
@Composable
fun QaDisabledCartButton(modifier: Modifier = Modifier) {
    val colors = LocalQaNewColors.current

    Box(
        modifier = modifier
            .background(colors.color20, RoundedCornerShape(10.dp))
            .height(36.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_bag),
            contentDescription = null,
            tint = colors.color21,
        )
    }
}

@Composable
fun QaAddToCartLoadingButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // This flag is remembered per call site and starts false; it changes only in the click
    // handler, which is disabled while the flag is true.
    val isLoading = remember { mutableStateOf(false) }
    // Horizontal padding animates from 10dp to 14dp while loading, so the button grows by 8dp in
    // total width.
    val animation = animateDpAsState(targetValue = if (isLoading.value) 14.dp else 10.dp, label = "animation")
    val iconAnimation = animateFloatAsState(targetValue = if (isLoading.value) 0f else 1f, label = "iconAnimation")
    val colors = LocalQaNewColors.current

    Box(
        modifier = modifier
            .background(colors.color1, RoundedCornerShape(10.dp))
            .clickable(
                enabled = !isLoading.value,
                indication = ripple(bounded = false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    onClick()
                    isLoading.value = !isLoading.value
                },
            )
            .height(36.dp)
            // Horizontal padding grows while the loader is shown
            .padding(horizontal = animation.value),
        contentAlignment = Alignment.Center,
    ) {
        // The alpha fade runs alongside AnimatedVisibility's own exit transition while the icon
        // hides.
        AnimatedVisibility(
            visible = !isLoading.value,
            modifier = Modifier.alpha(iconAnimation.value),
        ) {
            // The tint here is fixed white rather than taken from the palette.
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_bag),
                contentDescription = null,
                tint = Color.White,
            )
        }
        if (isLoading.value) {
            // The loader appears at once, with no enter animation; graphicsLayer scales only its
            // drawing to 70%, leaving its layout size unchanged.
            QaLoader(
                modifier = Modifier.graphicsLayer(scaleX = 0.7f, scaleY = 0.7f),
                color = colors.color21,
            )
        }
    }
}

/**
 * Go-to-cart state matches the add button's colours but shows the filled cart icon.
 */
@Composable
fun QaGoToCartButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current

    Box(
        modifier = modifier
            .background(colors.color1, RoundedCornerShape(10.dp))
            .clickable(
                indication = ripple(bounded = false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
            )
            .height(36.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_shopping_cart_filled),
            contentDescription = null,
            tint = colors.color21,
        )
    }
}

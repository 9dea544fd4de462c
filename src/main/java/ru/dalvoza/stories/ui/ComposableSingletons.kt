/*
 * Keeps composable lambdas as fixed values, so each use passes the same instance instead of
 * building a new one on every recomposition. They cover the image states of the stories screen and
 * the stories progress icon.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.skydoves.landscapist.glide.GlideImageState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.presentation.ui.colors
import ru.dalvoza.stories.R
import ru.pridano.design.compose.QaLoader as Loader
import ru.pridano.design.compose.designsystem.QaIcons

object ComposableSingletons {

    /**
     * Слоты GlideImage на экране историй: текст при ошибке загрузки и индикатор загрузки.
     */
    object StoriesScreenKt {
        /**
         * Shown when the image fails to load. It writes the stories title string in theme color13
         * with body2Medium text, and it does not use the failure value.
         */
        val storiesTitleLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
            Text(
                text = stringResource(R.string.qa_stories),
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.body2Medium
            )
        }

        /**
         * Shown while the image is loading, in place of the picture.
         */
        val storiesLoaderLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
            Loader()
        }
    }

    object StoriesProgressIndicatorKt {
        /**
         * The icon has no content description, so it has no accessibility label. Its tint comes
         * from the current QaTheme colors.
         */
        val ProgressIndicatorLambda: @Composable () -> Unit = {
            Icon(
                QaIcons.storiesProgressIcon,
                contentDescription = null,
                tint = QaTheme.colors.iconTint
            )
        }
    }
}

/*
 * Shows a top bar with a customer title, a catalog button and a scanner button, and makes it
 * usable from view-based layouts. The view keeps the user and five click handlers in Compose state
 * and passes them to CheckTopAppBarContent on each composition. Tapping the title starts login
 * when there is no user; otherwise it opens a dropdown with edit-profile and logout items. Private
 * helpers at the end adapt the calls to the design-system bar and dropdown.
 */
package ru.dalvoza.retail.presentation.check

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.di5.PainterResources
import app.di5.StringResources
import option.Option
import option.Options
import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.compose.HorizontalSpacer as Spacer
import ru.pridano.design.compose.designsystem.BaseTopAppBar
import ru.pridano.design.compose.designsystem.QaDropdownItem
import ru.pridano.design.compose.designsystem.QaDropdownMenu
import ru.dalvoza.retail.R

/**
 * Each public property reads and writes a mutableStateOf holder, so assigning it after inflation
 * recomposes Content with the new value. The two-argument constructor passes 0 as the default
 * style attribute, which fits inflation from XML.
 */
class CheckTopAppBarView(
    context: Context,
    attributes: AttributeSet?
) : AbstractComposeView(context, attributes, 0) {

    /**
     * Starts from Options.of(null). The title triggers login only while this holds option.None.
     */
    private val userState = mutableStateOf<Option<User>>(Options.of(null))
    var user
        get() = userState.value
        set(value) { userState.value = value }

    /**
     * Each handler defaults to an empty lambda, so a tap before the host assigns one does nothing.
     * Keeping handlers in state means a replaced handler reaches the next composition instead of
     * staying as the first captured one.
     */
    private val editCustomerProfileClickState = mutableStateOf<() -> Unit>({})
    var onEditCustomerProfileClick
        get() = editCustomerProfileClickState.value
        set(value) { editCustomerProfileClickState.value = value }

    private val loginClickState = mutableStateOf<() -> Unit>({})
    var onLoginClick
        get() = loginClickState.value
        set(value) { loginClickState.value = value }

    private val logoutCustomerClickState = mutableStateOf<() -> Unit>({})
    var onLogoutCustomerClick
        get() = logoutCustomerClickState.value
        set(value) { logoutCustomerClickState.value = value }

    private val chooseInCatalogClickState = mutableStateOf<() -> Unit>({})
    var onChooseInCatalogClick
        get() = chooseInCatalogClickState.value
        set(value) { chooseInCatalogClickState.value = value }

    private val scannerClickState = mutableStateOf<() -> Unit>({})
    var onScannerClick
        get() = scannerClickState.value
        set(value) { scannerClickState.value = value }

    @Composable
    override fun Content() {
        // The properties are read inside composition, so these reads subscribe Content to every
        // state holder above. onChooseInCatalogClick is passed on as onCatalogClick.
        CheckTopAppBarContent(
            user = user,
            onEditCustomerProfileClick = onEditCustomerProfileClick,
            onLoginClick = onLoginClick,
            onLogoutCustomerClick = onLogoutCustomerClick,
            onCatalogClick = onChooseInCatalogClick,
            onScannerClick = onScannerClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Stateless about the user and handlers; its only own state is whether the customer menu is open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckTopAppBarContent(
    user: Option<User>,
    onEditCustomerProfileClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLogoutCustomerClick: () -> Unit,
    onCatalogClick: () -> Unit,
    onScannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept across recompositions. It is set true only by a title tap while a user is present, and
    // set false by dismissing the menu or choosing either item.
    var popupMenuVisible by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        BaseTopAppBar(
            title = {
                Surface(
                    // Without a logged-in customer the title starts login, otherwise it opens the customer menu.
                    onClick = {
                        if (user is option.None) {
                            onLoginClick.invoke()
                        } else {
                            popupMenuVisible = true
                        }
                    },
                    color = LocalQaNewColors.current.color6,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Picks the title text: option.None gives an empty string and option.Some
                        // gives the joined name.
                        Text(
                            text = when (user) {
                                option.None -> ""
                                is option.Some -> user.value.name
                            }.ifBlank {
                                // Any blank result falls back to the placeholder. For example, a
                                // user whose first and last names are both blank gets the
                                // placeholder, not an empty title.
                                stringResource(R.string.check_customer_placeholder)
                            },
                            modifier = Modifier.weight(1f, fill = false),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // Separates the name from the menu icon. Because the text uses weight with
                        // fill = false, a long name is ellipsized and the icon stays visible; a
                        // short name does not stretch to fill the row.
                        Spacer(12.dp)
                        Icon(
                            painter = painterResource(R.drawable.ic_check_customer_menu),
                            contentDescription = null,
                            tint = QaTheme.color.color4,
                        )
                    }
                }
            },
            badges = {
                Spacer(16.dp)
                IconButton(onClick = onCatalogClick) {
                    // Takes the bar's action icon colour from the content colour that the local
                    // BaseTopAppBar provides.
                    Icon(
                        painter = PainterResources.Retail.Catalog(),
                        contentDescription = StringResources.Retail.Text.CatalogDescription(),
                    )
                }
                IconButton(onClick = onScannerClick) {
                    Icon(
                        painter = PainterResources.Retail.BarcodeScanner(),
                        contentDescription = null,
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = LocalQaNewColors.current.color6,
                actionIconContentColor = LocalQaNewColors.current.color4,
            ),
        )

        // Placed in the same Box as the bar and shifted 20 dp to the right. Each item closes the
        // menu before calling its handler, so the menu is already closed when the handler runs.
        QaDropdownMenu(
            expanded = popupMenuVisible,
            onDismiss = { popupMenuVisible = false },
            modifier = Modifier.sizeIn(minWidth = 200.dp),
            offset = DpOffset(x = 20.dp, y = 0.dp),
            items = {
                QaDropdownItem(
                    text = stringResource(R.string.check_customer_edit_profile),
                    icon = painterResource(R.drawable.ic_check_customer_edit),
                    onClick = {
                        popupMenuVisible = false
                        onEditCustomerProfileClick.invoke()
                    },
                )
                QaDropdownItem(
                    text = stringResource(R.string.check_customer_logout),
                    icon = painterResource(R.drawable.ic_check_customer_logout),
                    onClick = {
                        popupMenuVisible = false
                        onLogoutCustomerClick.invoke()
                    },
                )
            },
        )
    }
}

// The design-system calls as this bar names them.
private val QaTheme.color: ru.dalvoza.presentation.ui.QaNewColors
    @Composable
    get() = colors

/**
 * Joins only the non-blank parts with one space. First "A" with last "" gives "A". "A" with "B"
 * gives "A B". Two blanks give "", which the title replaces with the placeholder.
 */
private val User.name: String
    get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

/** The bar on [colors]' container colour; its trailing icons in the action icon colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BaseTopAppBar(
    title: @Composable () -> Unit,
    badges: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    colors: androidx.compose.material3.TopAppBarColors,
    modifier: Modifier = Modifier,
) {
    // Makes the action icon colour the LocalContentColor for the whole bar, so icons without their
    // own tint use it. The container colour is drawn as a background modifier, applied after the
    // caller's modifier.
    androidx.compose.runtime.CompositionLocalProvider(
        androidx.compose.material3.LocalContentColor provides colors.actionIconContentColor
    ) {
        ru.pridano.design.compose.designsystem.BaseTopAppBar(
            title = title,
            modifier = modifier.background(colors.containerColor),
            trailing = badges,
        )
    }
}

/**
 * Passes its arguments straight through, renaming onDismiss to onDismissRequest and items to
 * content.
 */
@Composable
private fun QaDropdownMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset,
    items: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) = ru.pridano.design.compose.designsystem.QaDropdownMenu(
    expanded = expanded,
    onDismissRequest = onDismiss,
    modifier = modifier,
    offset = offset,
    content = items,
)

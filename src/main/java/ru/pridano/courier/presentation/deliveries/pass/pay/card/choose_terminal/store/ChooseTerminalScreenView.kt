/*
 * Screen view for the terminal choice store, inheriting string resolution from StringResolver.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

import android.content.Context
import ru.dalvoza.presentation.base.StringResolver

class ChooseTerminalScreenView(context: Context) : StringResolver(context)

package ru.dalvoza.retail.presentation.tasks.collecting

import android.content.Context
import app.text.TextResource
import ru.dalvoza.presentation.base.StringResolver

/**
 * Text resources for the order item search scanner. titleText and hintText point to the same
 * string.
 */
internal class OrderItemSearchResources(context: Context) : StringResolver(context) {
    public val titleText = TextResource.StringRes(2131952619)
    public val hintText = TextResource.StringRes(2131952619)
    public val notFoundText = TextResource.StringRes(2131952620)
    public val errorText = TextResource.StringRes(2131952621)
}

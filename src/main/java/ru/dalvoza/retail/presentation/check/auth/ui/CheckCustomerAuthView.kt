package ru.dalvoza.retail.presentation.check.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.dalvoza.retail.R

/** The check's prompt to sign the customer in; [onAuthClick] runs on a tap. */
class CheckCustomerAuthView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    var onAuthClick: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_check_customer_auth, this, true)
        findViewById<TextView>(R.id.tvCheckCustomerAuth)?.setOnClickListener { onAuthClick() }
    }
}

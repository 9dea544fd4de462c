package ru.dalvoza.presentation.deliveries.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.navigation.ExitCommand
import kotlin.jvm.internal.Ref
import ru.dalvoza.R
import ru.dalvoza.presentation.base.getRouter

/**
 * Asked after a call to the recipient: start the delivery (offered only with the
 * "with_start_delivery" argument) or record that the recipient declined it. The first answer goes
 * to the target fragment as [CallResult] name under "extra.CALL_RESULT", and the screen closes.
 */
class CallResultFragment : Fragment(R.layout.fragment_call_result) {

    enum class CallResult {
        START_DELIVERY,
        RECIPIENT_DECLINE_DELIVERY,
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = CallResultFragmentBinder().invoke(this)
        // Start and decline share one flag, so only the first answer is reported.
        val handled = Ref.BooleanRef()
        val startDelivery = view.requireViewById<View>(R.id.tvStartDelivery)
        startDelivery.isVisible = arguments?.getBoolean("with_start_delivery") ?: false
        startDelivery.setOnClickListener(StartDeliveryClickListener(Ref.LongRef(), handled, this))
        views.vIdle.setOnClickListener(DeclineDeliveryClickListener(Ref.LongRef(), handled, this))
    }

    fun handleResult(result: CallResult) {
        val data = Intent().putExtra("extra.CALL_RESULT", result.name)
        // The screen closes first: the answer may open the next screen, which the exit would close.
        getRouter().execute(ExitCommand)
        @Suppress("DEPRECATION")
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
    }
}

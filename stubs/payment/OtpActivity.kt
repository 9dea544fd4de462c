// Stand-in for the SberPay SDK's OTP screen (spay.sdk is not served): a plain activity that
// app.di10.OtpListener starts the SMS consent from.
package payment

import android.app.Activity

class OtpActivity : Activity()

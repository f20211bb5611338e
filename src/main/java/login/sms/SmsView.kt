/*
 * Inputs and the success callback that SmsPresenter needs from the reset-password screen.
 */
package login.sms

import android.content.Context

interface SmsView {
    fun setSuccess()
    fun getViewContext(): Context
    fun getPhone(): String
    fun getCode(): String
    fun getPassword(): String
}

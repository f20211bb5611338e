/*
 * Actions an SMS login presenter exposes: sending a code and submitting.
 */
package login.sms

interface SmsContract {
    fun submit()

    fun sendSmsCode()
}

/*
 * Screen contract: supplies name and ID number, and receives upload and submit results.
 */
package app.verify

interface CardUploadView {
    fun onOssUploaded(requestCode:Int,ossFilePath:String)

    fun getRealName():String

    fun onSubmitSuccess()

    fun getIdCard():String
}

/*
 * Operations for loading and binding Alipay and WeChat accounts and for uploading an image.
 */
package contract

interface BindThirdAccountPresenter {
    fun loadAlipayAccount()

    fun loadWechatAccount()

    fun bindAlipay()

    fun bindWechat()

    fun uploadImage(filePath: String)
}

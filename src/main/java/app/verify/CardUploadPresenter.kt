/*
 * ID card actions: upload a photo for a request code, then submit the three photo URLs.
 */
package app.verify

interface CardUploadPresenter {
    fun submitIdCard(cardForward: String, cardBackend: String, cardWithFace: String)

    fun upload(requestCode: Int, filePath: String)
}

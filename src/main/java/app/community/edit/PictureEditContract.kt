/*
 * Presenter actions for the picture edit screen: upload a picture, then submit the form.
 */
package app.community.edit

interface PictureEditContract {
    fun uploadPicture(path: String)

    fun submit()
}

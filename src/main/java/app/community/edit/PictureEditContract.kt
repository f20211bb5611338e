package app.community.edit

interface PictureEditContract {
    /** Uploads the picture file; its URL goes into the next submit. */
    fun uploadPicture(path: String)

    /** Adds the collection point the view describes. */
    fun submit()
}

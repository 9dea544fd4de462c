package media

/** A file the server has taken: the id it gave the file and where the uploaded file came from. */
data class UploadedMediaFile(
    val id: String,
    val url: String,
)

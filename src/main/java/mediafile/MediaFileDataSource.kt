package mediafile

/** The photo uploader of media.MediaFileDataSource, under the name these files import. */
typealias MediaFileDataSource = media.MediaFileDataSource

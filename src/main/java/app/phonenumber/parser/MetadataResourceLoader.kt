package app.phonenumber.parser

import com.google.i18n.phonenumbers.metadata.source.MultiFileModeFileNameProvider
import com.google.i18n.phonenumbers.metadata.source.PhoneMetadataFileNameProvider

/** Names the phone metadata file of a region or calling code under [fileNameBase]: libphonenumber's own provider does it. */
class MetadataResourceLoader(fileNameBase: String) : PhoneMetadataFileNameProvider by MultiFileModeFileNameProvider(fileNameBase)

package app.phonenumber.parser

/** The phone metadata parser that PhoneMetadataRegistry creates; its callers call nothing else of it. */
class PhoneMetadataParser

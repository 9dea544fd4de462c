package serialization

/** The Gson-backed JSON serializer of json.JsonSerializer, under the name these files import. */
typealias JsonSerializer = json.JsonSerializer

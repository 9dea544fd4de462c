package app.location

interface LocationProvider {

    /**
     * Returns the ru.dalvoza LocationProvider type, not this interface of the same name.
     */
    fun getLocation(): ru.dalvoza.location.LocationProvider

}

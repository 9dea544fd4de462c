package di

import app.addresschoose.AddressChooseComponent

/** The address chooser's components, each under the key of the chooser screen that it serves. */
object AddressChooseComponentHolder {

    val componentStore = ComponentStore()

    class ComponentStore {
        val components: MutableMap<String, AddressChooseComponent> = HashMap()
    }
}

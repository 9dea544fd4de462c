package payment

/**
 * What ru.dalvoza.data.motivation.ServiceProvider builds for its last kind (app.di10.AppComponent2
 * asks for it with kind 5): an object with no state that nothing reads a member of.
 */
class Dependency

package app.layout

/**
 * The application's Dagger module. The components take it as their module argument; its
 * providers live in the generated factories (e.g. app.di9.ModuleProvider), so it holds no state.
 */
class AppModule

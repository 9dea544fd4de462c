package app.di

object ComponentHolder {

    @Volatile
    var instance: DelegatingAppComponent? = null

}

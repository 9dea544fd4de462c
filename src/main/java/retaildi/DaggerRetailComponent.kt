package retaildi

/** The retail task screens' component builder: app.factory.DaggerRetailComponent, under the name these files import. */
typealias DaggerRetailComponent = app.factory.DaggerRetailComponent

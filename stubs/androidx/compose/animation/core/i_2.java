// Stand-in for a Dagger module under its renamed name (src/main/java/androidx/compose/animation/** stays
// out of the build): app.di10.RetrofitServiceFactory and ProductViewFactory take it and read nothing from it.
package androidx.compose.animation.core;

public final class i_2 {
}

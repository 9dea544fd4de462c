/*
 * One Dagger factory class serving three bindings. kind chooses how source is cast and what get
 * builds, so a source of the wrong type only fails, with ClassCastException, when get runs.
 */
package app.di10;

import app.device.SdkAdapter;
import app.payment2.SdkAuthDataService;
import retrofit2.Retrofit;
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingRegistriesApi;

public final class RetrofitServiceFactory implements dagger.internal.Factory {
  public final int kind;

  public final Object source;

  public RetrofitServiceFactory(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
      switch (kind) {
          // For kind 0, source is a provider of SpayApi, and each get wraps that API in a new
          // SdkAuthDataService.
          case 0: {
              javax.inject.Provider apiProvider = (javax.inject.Provider) source;
              SpayApi api = (SpayApi) apiProvider.get();
              return new SdkAuthDataService(api);
          }
          case 1: {
              javax.inject.Provider retrofitProvider = (javax.inject.Provider) source;
              Retrofit retrofit = (Retrofit) retrofitProvider.get();
              ShippingRegistriesApi serviceApi = (ShippingRegistriesApi) SdkAdapter.createService(retrofit, "retrofit", ShippingRegistriesApi.class, "create(...)");
              // Dagger's checkNotNullFromProvides throws NullPointerException if the created
              // service is null, so a null never reaches consumers.
              dagger.internal.Preconditions.checkNotNullFromProvides(serviceApi);
              return serviceApi;
          }
          // Any other kind, such as the 2 that AppComponent2 passes, lands here and returns a new
          // ErrorMapper.
          default: {
              androidx.compose.animation.core.i_2 animationModule = (androidx.compose.animation.core.i_2) source;
              animationModule.getClass();
              return new ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.ErrorMapper();

          }
      }

  }
}

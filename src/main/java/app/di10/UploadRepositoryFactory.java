/*
 * Dagger factory serving two bindings chosen by kind. Both read one object from each provider and
 * build a new result on every get: kind 0 builds an AuthUseCase, and any other kind builds a
 * MediaFileUploadRepository.
 */
package app.di10;

import app.payment2.AuthHandler;
import app.payment2.AuthUseCase;
import app.payment2.MetricUtil;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.mediafileupload.MediaFileApi;
import ru.dalvoza.data.mediafileupload.MediaFileUploadRepository;

public final class UploadRepositoryFactory implements dagger.internal.Factory {
  public final int kind;
  public final javax.inject.Provider firstProvider;

  public final javax.inject.Provider secondProvider;

  public UploadRepositoryFactory(dagger.internal.Provider firstProvider,
                                 dagger.internal.Provider secondProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
      Object result;
      switch (kind) {
          case 0: {
              // The providers are untyped, so a mismatch with kind fails with ClassCastException
              // only when get runs.
              AuthHandler source = (AuthHandler) firstProvider.get();
              MetricUtil client = (MetricUtil) secondProvider.get();
              result = new AuthUseCase(source, client);
              return result;
          }
          default: {
              // Any kind other than 0 takes this branch.
              RxHolder source = (RxHolder) firstProvider.get();
              MediaFileApi client = (MediaFileApi) secondProvider.get();
              result = new MediaFileUploadRepository(source, client);
              return result;
          }
          }
  }
}

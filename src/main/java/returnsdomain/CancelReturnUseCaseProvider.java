package returnsdomain;

import app.returns.CancelReturnUseCase;
import app.returns.ReturnsDataSource;
import javax.inject.Provider;

/** Makes a CancelReturnUseCase over the return tasks' data source on each get(). */
public final class CancelReturnUseCaseProvider implements Provider<CancelReturnUseCase> {
    private final Provider<ReturnsDataSource> returnsDataSource;

    public CancelReturnUseCaseProvider(Provider<ReturnsDataSource> returnsDataSource) {
        this.returnsDataSource = returnsDataSource;
    }

    @Override
    public CancelReturnUseCase get() {
        return new CancelReturnUseCase(returnsDataSource.get());
    }
}

package details;

import ru.dalvoza.details.presentation.TransactionDetailsViewModelImpl;

/**
 * The transaction details component as its graph ({@link TransactionDetailsComponent}) hands it
 * out. Java, as the view model is internal to the module.
 */
public interface PresenterProvider {
    TransactionDetailsViewModelImpl.Factory getFactory();
}

package app.di.switcher;

import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent;

/**
 * The company switcher's component as its graph ({@link CompanySwitcherComponentImpl}) hands it
 * out. Java, as the factory's screen component is internal to the module.
 */
public interface ComponentHolder {
    DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory getCompanySwitcherFactory();
}

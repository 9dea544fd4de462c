package ru.dalvoza.domain;

/**
 * Holds the two providers that NameSuggestionsFactoryProvider reads on every create call.
 */
public final class ValueProviders {
    public final P8.a_2 fullValueRepository;
    public final P8.a_2 levelRepository;

    public ValueProviders(u8.g_2 fullValueRepository, u8.g_2 levelRepository) {
        this.fullValueRepository = fullValueRepository;
        this.levelRepository = levelRepository;
    }
}

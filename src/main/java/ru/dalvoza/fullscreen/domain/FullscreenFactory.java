package ru.dalvoza.fullscreen.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import java.util.List;

public final class FullscreenFactory implements FullScreenImageStoreFactory.Factory {
    public final Q3.c_2 sourceProvider;

    public FullscreenFactory(Q3.c_2 href) {
        this.sourceProvider = href;
    }

    @Override
    public final FullScreenImageStoreFactory create(List<String> urls) {
        return new FullScreenImageStoreFactory((StoreFactory) ((javax.inject.Provider) this.sourceProvider.a).get(), urls);
    }
}

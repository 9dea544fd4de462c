package ru.dalvoza.fullscreen.domain;

import a3.f_2;

import java.util.List;

public final class FullscreenFactory implements FullScreenImageStoreFactory.Factory {
    public final Q3.c_2 sourceProvider;

    public FullscreenFactory(Q3.c_2 href) {
        this.sourceProvider = href;
    }

    @Override
    public final FullScreenImageStoreFactory create(List<String> urls) {
        return new FullScreenImageStoreFactory((f_2) ((P8.a_2) this.sourceProvider.a).get(), urls);
    }
}

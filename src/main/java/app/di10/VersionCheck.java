package app.di10;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class VersionCheck {
    @NotNull
    public final ArrayList versions = new ArrayList();

    // True when no versions are listed or "2.0.5" is not among them
    public final Object isSupported() {
        ArrayList arrayList = versions;
        // An empty list contains nothing, so this reduces to not containing "2.0.5". For example,
        // ["2.0.4"] and [] give true, and ["2.0.5"] gives false. The boolean is returned boxed as
        // Object.
        return !arrayList.contains("2.0.5") && !arrayList.isEmpty() || arrayList.isEmpty();
    }
}

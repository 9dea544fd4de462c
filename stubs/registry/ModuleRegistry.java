// Stand-in for an ML Kit common component (com.google.mlkit, not served) that
// app/components/SetComponentFactory makes: the set of registrations that NestedComponentFactory
// contributes, each holding the provider of its common.CommonComponent.
package registry;

import com.google.firebase.inject.Provider;
import common.CommonComponent;
import java.util.Set;

public final class ModuleRegistry {
    public final Set<Registration> registrations;

    public ModuleRegistry(Set<Registration> registrations) {
        this.registrations = registrations;
    }

    public static final class Registration {
        public final Provider<CommonComponent> component;

        public Registration(Provider<CommonComponent> component) {
            this.component = component;
        }
    }
}

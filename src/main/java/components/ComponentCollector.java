package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import componentcore.Component;
import componentcore.ComponentContainer;
import componentcore.ComponentProcessor;

public class ComponentCollector implements ComponentProcessor {

    /**
     * The finally block closes the trace section even when the factory throws.
     */
    public static Object runInTrace(final String name, final Component component, final ComponentContainer container) {
        try {
            TraceUtils.begin(name);
            return component.getFactory().create(container);
        } finally {
            TraceUtils.end();
        }
    }

    @Override
    public List<Component<?>> processComponents(ComponentRegistrar registrar) {
        final List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            // This is kept apart because component is reassigned, and the lambda needs an
            // effectively final reference.
            final Component original = component;
            final String traceName = original.getTraceName();
            // Components without a trace name are added unchanged, and registrar order is kept.
            if (traceName != null) {
                component = original.withFactory(container -> runInTrace(traceName, original, container));
            }
            result.add(component);
        }
        return result;
    }
}

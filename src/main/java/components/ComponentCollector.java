/*
 * Wraps Firebase component factories so that each named component is created inside a trace
 * section. processRegistrar builds a new list from the registrar's components. Each component with
 * a non-null name is replaced by a copy whose factory calls runInTrace, and unnamed components
 * pass through unchanged. runInTrace pushes the name, runs the original factory and pops in
 * finally, so pushes and pops stay paired even when the factory throws.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

public class ComponentCollector implements ComponentRegistrarProcessor {

    public static Object runInTrace(final String name, final Component component, final ComponentContainer container) {
        try {
            FirebaseTrace.pushTrace(name);
            return component.getFactory().create(container);
        } finally {
            FirebaseTrace.popTrace();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        final List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            // The unwrapped component is captured, so the new factory calls the original factory
            // and not itself.
            final Component original = component;
            final String traceName = original.getName();
            if (traceName != null) {
                component = original.withFactory(container -> runInTrace(traceName, original, container));
            }
            result.add(component);
        }
        return result;
    }
}

/*
 * Rebuilds a Firebase registrar's component list in the same order, so that each named component's
 * factory runs between a ComponentTrace push of that name and a matching pop. Components whose
 * name is null pass through unchanged.
 */
package app.component.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factories of named components so that each component creation
 * is recorded in the component trace.
 */
public class ComponentTraceRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> processedComponents = new ArrayList<>();

        for (Component<?> component : componentRegistrar.getComponents()) {
            String componentName = component.getName();
            // Keeps the unwrapped component, because the lambda needs an effectively final
            // reference and component itself is reassigned below.
            Component<?> finalComponent = component;

            // Only named components are traced.
            if (componentName != null) {
                component = component.withFactory(c -> {
                    try {
                        ComponentTrace.pushTrace(componentName);
                        return finalComponent.getFactory().create(c);
                    } finally {
                        // The pop sits in finally, so the trace stays balanced even when the
                        // wrapped factory throws.
                        ComponentTrace.popTrace();
                    }
                });
            }
            processedComponents.add(component);
        }

        return processedComponents;
    }
}

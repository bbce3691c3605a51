// Stand-in for Firebase's component model (firebase-components): a named component and the factory that builds it.
package com.google.firebase.components;

public final class Component<T> {

    private final String name;
    private final ComponentFactory<T> factory;

    public Component(String name, ComponentFactory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    /** The same component with another factory. */
    @SuppressWarnings("unchecked")
    public Component<T> withFactory(ComponentFactory<?> newFactory) {
        return new Component<>(name, (ComponentFactory<T>) newFactory);
    }
}

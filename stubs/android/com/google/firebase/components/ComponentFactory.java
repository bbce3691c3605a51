// Stand-in for Firebase's component model (firebase-components): builds a component's instance.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}

// Stand-in for Firebase's component model (firebase-components): what a component factory gets its dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}

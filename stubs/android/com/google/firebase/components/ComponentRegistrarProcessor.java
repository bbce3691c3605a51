// Stand-in for Firebase's component model (firebase-components): rewrites a registrar's components before they
// are registered.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List<Component<?>> processRegistrar(ComponentRegistrar registrar);
}

/*
 * Empty final class with a package-private constructor and no state.
 */
package com.caldemex.component.cache;

public final class Placeholder {
    Placeholder() {
        super();
    }
}

/*
 * Callback interface with a single method for a color change.
 */
package com.renveLia.async;

public interface ColorChangeListenr {
    void changeColor();
}

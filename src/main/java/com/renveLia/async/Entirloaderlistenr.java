/*
 * Callback that the implementer gets when it should hide its full-screen loader.
 */
package com.renveLia.async;

public interface Entirloaderlistenr {
    void entireLoaderHide();
}

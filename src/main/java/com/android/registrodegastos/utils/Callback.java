package com.android.registrodegastos.utils;

/**
 * A parameterless callback, run when a task has finished.
 */
public interface Callback {
    void call();
}

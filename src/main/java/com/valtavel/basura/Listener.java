/*
 * Generic callback that hands back a task's result together with a resource.
 */
package com.valtavel.basura;

public interface Listener<T, R> {
    void onTaskComplete(T result, R resource);
}

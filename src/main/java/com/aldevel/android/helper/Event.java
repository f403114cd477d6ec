package com.aldevel.android.helper;

import androidx.annotation.Nullable;

/**
 * Wraps a value exposed through LiveData that must be acted on once, e.g. a result shown as a
 * message: getContentIfNotHandled() hands it out the first time and returns null afterwards.
 * Java, so Kotlin callers can use both getContentIfNotHandled() and contentIfNotHandled.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}

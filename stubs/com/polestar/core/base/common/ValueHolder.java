package com.polestar.core.base.common;

/**
 * Stand-in for the ad SDK's value holder: holds one value.
 */
public class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}

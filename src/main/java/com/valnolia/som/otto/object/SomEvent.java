package com.valnolia.som.otto.object;

/**
 * App-wide events posted on the bus.
 */
public enum SomEvent {
    UNLOGIN
}

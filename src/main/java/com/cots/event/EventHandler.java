package com.cots.event;

/** Takes the events of the reader SDK one at a time. */
public interface EventHandler {
    void accept(Object event);
}

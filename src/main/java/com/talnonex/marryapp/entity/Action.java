package com.talnonex.marryapp.entity;

/**
 * Subscriber of util.MessageUtils; gets each broadcast of the event it subscribed to.
 */
public interface Action<T> {
    void onNext(T t);
}

/*
 * Single-method string listener, declared as a type separate from Callback.
 */
package com.talnonex.marryapp.interf;

public interface CallbackError {
    public void onData(String data);
}

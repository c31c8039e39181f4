/*
 * Listener that receives a string result from asynchronous work.
 */
package com.talnonex.marryapp.interf;

public interface Callback {
    public void onData(String data);
}

// Stand-in for com.baidu.location.BDAbstractLocationListener (Baidu location SDK, served by no
// registry here): receives the fixes a LocationClient delivers, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

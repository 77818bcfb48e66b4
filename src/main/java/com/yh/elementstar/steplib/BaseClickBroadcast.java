/*
 * Abstract BroadcastReceiver with only a no-argument constructor; subclasses still implement
 * onReceive.
 */
package com.yh.elementstar.steplib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {

    public BaseClickBroadcast() {
        super();
    }
}

package com.byazt.mnr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * A receiver that hands each broadcast on to the receiver it wraps.
 */
public class BroadcastReceiverProxy extends BroadcastReceiver {
    private final BroadcastReceiver target;

    public BroadcastReceiverProxy(BroadcastReceiver target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (target != null) {
            target.onReceive(context, intent);
        }
    }
}

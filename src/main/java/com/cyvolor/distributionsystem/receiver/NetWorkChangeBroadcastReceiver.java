package com.cyvolor.distributionsystem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity changes (registered by MyApplication) are passed to every listed listener, on the
 * main thread, with whether a network is now connected.
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    private static final List<OnNetWorkChangeListener> sListeners = new ArrayList<>();

    public static void addOnNetWorkChangeListener(OnNetWorkChangeListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeOnNetWorkChangeListener(OnNetWorkChangeListener listener) {
        sListeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // A copy, so a listener may remove itself while being told.
        for (OnNetWorkChangeListener listener : new ArrayList<>(sListeners)) {
            listener.onNetWorkChange(connected);
        }
    }

    public interface OnNetWorkChangeListener {
        void onNetWorkChange(boolean connected);
    }
}

package com.example.aspiration_pc11.biggercamera.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state. isConnected() asks ConnectivityManager through the application context that
 * init(Context) stores (SplashActivity calls it at start; any received broadcast also stores it).
 * Before that, the running Application is looked up once (ActivityThread.currentApplication).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept so that the static field keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        init(context);
    }

    /** True when an active network is connected; false when unknown (no context yet). */
    public static boolean isConnected() {
        if (appContext == null) {
            try {
                // Reflection on a hidden platform class. Any failure is only logged, leaving
                // appContext null and the answer false.
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = (Context) app;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

/*
 * Stand-in for Firebase Cloud Messaging, which no registry here serves. The push host that
 * delivers messages is not rebuilt.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service base class whose onMessageReceived the push host calls with each message.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for FirebaseMessagingService: the messaging host starts the service with an Intent whose
// extras are the message data; it becomes a d.e.c.z.q handed to e(q).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import d.e.c.z.q;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle data = intent.getExtras();
        e(new q(data == null ? new Bundle() : data));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    // Called for each message.
    public void e(q message) {
    }
}

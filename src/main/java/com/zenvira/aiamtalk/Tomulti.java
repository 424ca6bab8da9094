package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Tomulti extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

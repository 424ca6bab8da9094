package com.zenvira.aiamtalk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Shared by the tests: waits for the app's worker threads and main-looper callbacks. */
final class TestSupport {
    private TestSupport() {
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets worker threads run for a while and idles the main looper, for checks that nothing happens. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Installs a mail app that takes shared plain text and counts the apps the intent reaches. */
    static int textHandlers(Context context, Intent intent) throws IntentFilter.MalformedMimeTypeException {
        ComponentName mail = new ComponentName("org.mail", "org.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(mail, filter);
        return context.getPackageManager().queryIntentActivities(intent, 0).size();
    }
}

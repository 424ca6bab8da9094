/*
 * Robolectric test of DownLoadActivity: it checks the page loaded into the WebView, that a button
 * queues a download with DownloadManager and shows a dialog, and that a completion broadcast
 * carrying the matching id closes the dialog, unregisters the receiver and both shows and speaks
 * an instruction. A last click checks navigation to MainActivity.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the completion broadcast for one download id and idles the main looper so the receiver
     * has run before the next assertion.
     */
    private void complete(long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsTheUpdateAndSaysWhatToDoWhenDone() {
        // Empty media info lets the click sound's MediaPlayer be created under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://page.example/gpt-beginagain-update.html", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.btn_conclude).performClick();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("https://update.example/update/app-release.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Id 5 is not the id of the queued request, so the receiver has to ignore it; id 0 is the
        // id the test expects that request to have.
        complete(5); // another download
        assertTrue(dialog.isShowing());
        complete(0);
        assertFalse(dialog.isShowing());
        // After the matching completion the receiver is gone, so nothing remains registered for
        // this action.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());
        String say = "휴대폰 화면을 위에서 아래로 쓸어 내리고 다운 받은 화일을 선택해 주세요.";
        assertEquals(say, ShadowToast.getTextOfLatestToast());
        // The same sentence goes to the toast and to the speech request that
        // SesActivity4Test.spoken reads back.
        assertEquals(say, SesActivity4Test.spoken());

        activity.findViewById(R.id.btn_main2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives PreGptTalkActivity opened with the login extra. It first checks that the shown text
 * matches the stored record, then presses refresh, e-mail, write and delete in turn. Last, it
 * checks that tearing the activity down stops MyService. All steps share one activity and one
 * record, so their order matters.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreGptTalkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String pref(String key) {
        return app.getSharedPreferences(key, 0).getString(key, null);
    }

    @Test
    public void showsTheTalkRecordAndItsControls() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for a data source before the screen
        // can prepare its click sound; an empty MediaInfo accepts any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        Tomulti.record(app, "pretranslate1", "preday1", "===2025년 03월 04일===", "What is rain?//en");
        ActivityController<PreGptTalkActivity> controller = Robolectric.buildActivity(PreGptTalkActivity.class,
                new Intent(app, PreGptTalkActivity.class).putExtra("login", true)).setup();
        PreGptTalkActivity activity = controller.get();
        TextView text = activity.findViewById(R.id.tv_pretranslate);
        assertEquals(pref("pretranslate1"), text.getText().toString());

        // This record is made after the screen is already up, so only the refresh press can bring
        // the new line into view.
        Tomulti.record(app, "pretranslate1", "preday1", "===2025년 03월 04일===", "Rain is water.//en");
        activity.findViewById(R.id.btn_refresh).performClick();
        assertTrue(text.getText().toString().endsWith("Rain is water.//en"));
        activity.findViewById(R.id.btn_emailro).performClick();
        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(pref("pretranslate1"), email.getStringExtra(Intent.EXTRA_TEXT));
        // textHandlers registers one mail activity for shared plain text, so exactly one app must
        // accept the intent; a different action or type would give zero.
        assertEquals(1, TestSupport.textHandlers(app, email));

        activity.findViewById(R.id.btn_write).performClick();
        Intent gpt = shadowOf(app).getNextStartedActivity();
        assertEquals(FromGptActivity.class.getName(), gpt.getComponent().getClassName());
        assertTrue(gpt.getBooleanExtra("login", false));

        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("", text.getText().toString());
        // Delete must leave each key holding an empty string rather than removing it, since a
        // missing key would read as null here.
        for (String key : new String[]{"pretranslate1", "preday1", "prename1"}) assertEquals("", pref(key));

        controller.pause().stop().destroy();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}

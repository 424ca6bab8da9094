/*
 * Tests the record screen. Its hearing button reads aloud the sentences of one language from the
 * stored record, and its language button cycles through the listening languages and keeps the
 * choice in preferences. The first test walks the whole screen. The second covers a foreign line
 * with no Korean line after it and a language with no sentences, then checks that the speech
 * engine is shut down with the activity. Speech is read through SesActivity4Test.spoken.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PretranslateActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String pref(String key) {
        return app.getSharedPreferences(key, 0).getString(key, null);
    }

    @Test
    public void hearsTheChosenLanguageAndKeepsTheRecord() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        // After a header and a message line, the record has foreign lines tagged //en or //de,
        // each followed by its Korean line with a time in angle brackets; the expected listing is
        // built from these pairs.
        Tomulti.record(app, "pretranslate", "preday", "===2025년 03월 04일===", "민수님에게서 온 메세지",
                "Good morning//en", "좋은 아침 <08시 10분 00초>//ko", "Guten Tag//de", "좋은 날 <08시 11분 00초>//ko");
        PretranslateActivity activity = Robolectric.buildActivity(PretranslateActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_pretranslate);
        TextView hearing = activity.findViewById(R.id.btn_write);
        TextView language = activity.findViewById(R.id.btn_language);
        TextView title = activity.findViewById(R.id.tv_titles);
        assertEquals(pref("pretranslate"), text.getText().toString());

        hearing.performClick();
        assertEquals("중지", hearing.getText().toString());
        assertEquals("Good morning", SesActivity4Test.spoken());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(Locale.ENGLISH, tts.getCurrentLanguage());
        // The bullet joins a sentence with its Korean partner and drops the time: "Good morning"
        // pairs with "좋은 아침" from "좋은 아침 <08시 11분 00초>".
        assertTrue(text.getText().toString().contains("• Good morning (좋은 아침)"));
        hearing.performClick();
        assertTrue(tts.isStopped());
        assertEquals("영어듣기", hearing.getText().toString());

        language.performClick();
        assertEquals("독어듣기", hearing.getText().toString());
        assertEquals("전체 독일어 청취", title.getText().toString());
        hearing.performClick();
        assertEquals("Guten Tag", SesActivity4Test.spoken());
        assertEquals(Locale.GERMAN, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
        // One press went from English to German; four more, five in all, reach the French label
        // and store patternnumber 5, and the sixth wraps back to English, so the cycle holds six
        // languages.
        for (int i = 0; i < 4; i++) language.performClick();
        assertEquals("불어듣기", hearing.getText().toString());
        assertEquals(5, app.getSharedPreferences("patternnumber", 0).getInt("patternnumber", -1));
        language.performClick();
        assertEquals("영어듣기", hearing.getText().toString());
        assertEquals("영어", pref("patternlanguage"));

        Tomulti.record(app, "pretranslate", "preday", "===2025년 03월 04일===", "Thanks//en", "고마워 <09시>//ko");
        activity.findViewById(R.id.btn_refresh).performClick();
        // The refreshed text ends with the newly recorded pair, so refresh rereads the stored
        // record.
        assertTrue(text.getText().toString().endsWith("Thanks//en\n고마워 <09시>//ko"));
        activity.findViewById(R.id.btn_emailro).performClick();
        Intent email = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(pref("pretranslate"), email.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("", text.getText().toString());
        for (String key : new String[]{"pretranslate", "preday", "prename"}) assertEquals("", pref(key));

        activity.findViewById(R.id.btn_tr).performClick();
        assertEquals(FromKoreaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpairedLineAndLanguageWithNoSentences() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        Tomulti.record(app, "pretranslate", "preday", "===2025년 03월 05일===", "Good night//en", "잘 자 <22시>//ko", "See you//en");
        ActivityController<PretranslateActivity> screen = Robolectric.buildActivity(PretranslateActivity.class).setup();
        TextView text = screen.get().findViewById(R.id.tv_pretranslate);
        TextView hearing = screen.get().findViewById(R.id.btn_write);
        hearing.performClick(); // the last line has no partner
        // Both //en lines are spoken as one text joined by a newline, even though the last has no
        // Korean line after it.
        assertEquals("Good night\nSee you", SesActivity4Test.spoken());
        assertTrue(text.getText().toString().contains("• See you ()"));

        // Stops the current reading so that the next press, after switching to German, starts a
        // new one.
        hearing.performClick();
        screen.get().findViewById(R.id.btn_language).performClick();
        hearing.performClick(); // no German sentence in this record
        // With no //de line the engine speaks an empty string, and the listing shows neither null
        // nor any German sentence.
        assertEquals("", SesActivity4Test.spoken());
        assertFalse(text.getText().toString().contains("null") || text.getText().toString().contains("Guten Tag"));
        // The engine is captured before teardown because destroy must shut down the last one
        // created.
        TextToSpeech last = ShadowTextToSpeech.getLastTextToSpeechInstance();
        screen.pause().stop().destroy();
        assertTrue(shadowOf(last).isShutdown());
    }
}

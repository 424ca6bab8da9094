/*
 * Robolectric tests of FromKoreaActivity, which translates Korean input into the language named by
 * the patternlanguage preference, shows and records it under a per-day header, and hands text to
 * MyService, MyService2 or MultiLanguage for speech. start() stores the pattern settings before
 * building the activity, press() types, clicks and waits for a started service, and speak() with
 * lastEngine() runs the speech side by firing the TextToSpeech init callback by hand. Tests also
 * cover mixed-language sends, two overlapping sends, deleting today, and empty or failed input.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvira.aiamtalk.stub.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FromKoreaActivityTest {
    private Application app;

    @Before
    public void setUp() {
        ApiStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's MediaPlayer knows no media: an empty one lets the click sound be created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private FromKoreaActivity start(int patternnumber, String patternlanguage) {
        // Stores the pattern number and language name before the activity is built, so it starts
        // with them.
        app.getSharedPreferences("patternnumber", 0).edit().putInt("patternnumber", patternnumber).commit();
        app.getSharedPreferences("patternlanguage", 0).edit().putString("patternlanguage", patternlanguage).commit();
        return Robolectric.buildActivity(FromKoreaActivity.class).setup().get();
    }

    private Intent press(FromKoreaActivity activity, String text, int id) {
        ((EditText) activity.findViewById(R.id.et_english)).setText(text);
        activity.findViewById(id).performClick();
        // Waits until the asynchronous request has ended in a started service, then pops that
        // intent; a click that starts no service cannot satisfy this wait.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        return shadowOf(app).getNextStartedService();
    }

    /** Runs MyService on the intent and returns its engine once initialised. */
    private static ShadowTextToSpeech speak(Intent intent) {
        Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1);
        return lastEngine();
    }

    private static ShadowTextToSpeech lastEngine() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init callback is invoked by hand with SUCCESS so the service's speaking code runs
        // under test.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    private String pretranslate() {
        // Returns the raw transcript, or an empty string when none is stored.
        return app.getSharedPreferences("pretranslate", 0).getString("pretranslate", "");
    }

    @Test
    public void translationIsShownSpokenRecordedAndPlayedInPretranslate() {
        // Pattern 1 with the language name that the service maps to Locale.GERMAN.
        FromKoreaActivity activity = start(1, "독일어");
        String today = ((TextView) activity.findViewById(R.id.txt_day)).getText().toString();
        Intent speech = press(activity, "안녕하세요", R.id.btn_translate);

        assertEquals(MyService.class.getName(), speech.getComponent().getClassName());
        ShadowTextToSpeech engine = speak(speech);
        assertEquals("[de] 안녕하세요", engine.getLastSpokenText());
        assertEquals(Locale.GERMAN, engine.getCurrentLanguage());
        // One translation adds three lines: the day header, the translation tagged //de, then the
        // Korean source with a two-digit hour, minute and second stamp tagged //ko.
        String[] lines = pretranslate().split("\n");
        assertEquals(3, lines.length);
        assertEquals(today, lines[0]);
        assertEquals("[de] 안녕하세요//de", lines[1]);
        assertTrue(lines[2], lines[2].matches("안녕하세요 <\\d\\d시 \\d\\d분 \\d\\d초>//ko"));
        // The diary shows exactly the stored transcript.
        assertEquals(pretranslate(), ((TextView) activity.findViewById(R.id.txt_diary)).getText().toString());

        activity.findViewById(R.id.btn_text).performClick();
        Intent read = shadowOf(app).getNextStartedService();
        assertEquals(MyService2.class.getName(), read.getComponent().getClassName());
        // btn_text sends translation then source to MyService2 as one newline-joined string.
        assertEquals("[de] 안녕하세요\n안녕하세요", read.getStringExtra("complexsentence"));

        PretranslateActivity records = Robolectric.buildActivity(PretranslateActivity.class).setup().get();
        // PretranslateActivity's btn_write speaks the translated lines of the record in the
        // language they are tagged with.
        records.findViewById(R.id.btn_write).performClick();
        engine = lastEngine();
        assertEquals("[de] 안녕하세요", engine.getLastSpokenText());
        assertEquals(Locale.GERMAN, engine.getCurrentLanguage());
    }

    @Test
    public void everyLineOfATwoLineInputIsReadBack() {
        FromKoreaActivity activity = start(0, "영어");
        speak(press(activity, "첫째 줄입니다\n둘째 줄입니다", R.id.btn_translate));
        Robolectric.buildActivity(PretranslateActivity.class).setup().get().findViewById(R.id.btn_write).performClick();
        // Each input line gets its own translation prefix, and the replay joins the translated
        // lines with a newline.
        assertEquals("[en] 첫째 줄입니다\n[en] 둘째 줄입니다", lastEngine().getLastSpokenText());
    }

    @Test
    public void sendSpeaksOnlyTheLinesInTheChosenLanguage() {
        FromKoreaActivity activity = start(0, "영어");
        // btn_send forwards the untranslated text and the language name to MultiLanguage.
        Intent multi = press(activity, "Good morning\n좋은 아침", R.id.btn_send);
        assertEquals(MultiLanguage.class.getName(), multi.getComponent().getClassName());
        assertEquals("영어", multi.getStringExtra("patternlanguage"));
        // MultiLanguage in turn starts the speech service, so the test runs it and waits for that
        // second start.
        Robolectric.buildService(MultiLanguage.class, multi).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        ShadowTextToSpeech engine = speak(shadowOf(app).getNextStartedService());
        // Only the line in the chosen language is spoken and the Korean line is dropped; trim
        // allows whitespace left over from joining lines.
        assertEquals("Good morning", engine.getLastSpokenText().trim());
        assertEquals(Locale.ENGLISH, engine.getCurrentLanguage());

        multi = press(activity, "좋은 아침", R.id.btn_send); // Korean only: read back in Korean
        Robolectric.buildService(MultiLanguage.class, multi).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        engine = speak(shadowOf(app).getNextStartedService());
        assertEquals("좋은 아침", engine.getLastSpokenText());
        assertEquals(Locale.KOREAN, engine.getCurrentLanguage());

        // Text in neither language yields a fixed Korean notice in place of the input.
        multi = press(activity, "おはよう", R.id.btn_send);
        Robolectric.buildService(MultiLanguage.class, multi).create().startCommand(0, 1);
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        engine = speak(shadowOf(app).getNextStartedService());
        assertEquals("최종메세지를 다시 들으시려면 현재 설정된 언어를 방금 전으로 변경해 주세요.", engine.getLastSpokenText());
    }

    @Test
    public void secondSendWhileTheFirstRunsKeepsEachOwnLines() {
        FromKoreaActivity activity = start(0, "영어");
        Intent first = press(activity, "Good morning\n좋은 아침\nHave a nice day", R.id.btn_send);
        Intent second = press(activity, "Good night\n잘 자", R.id.btn_send);
        // Both sends are queued before either runs, each in its own service instance; each speech
        // intent must carry only its own English lines in input order.
        Robolectric.buildService(MultiLanguage.class, first).create().startCommand(0, 1);
        Robolectric.buildService(MultiLanguage.class, second).create().startCommand(0, 2);
        Set<String> spoken = new HashSet<>();
        // Each check pops one started service and stops once two texts were seen; the set makes
        // the order in which the two finish irrelevant.
        TestSupport.idleUntil(() -> {
            Intent said = shadowOf(app).getNextStartedService();
            if (said != null) spoken.add(said.getStringExtra("english").trim());
            return spoken.size() == 2;
        });
        assertEquals(Set.of("Good morning\nHave a nice day", "Good night"), spoken);
    }

    @Test
    public void deleteTodayKeepsEarlierDays() {
        FromKoreaActivity first = start(0, "영어");
        String today = ((TextView) first.findViewById(R.id.txt_day)).getText().toString();
        // Records use a ===date=== header, text//en lines and source <time>//ko lines.
        String earlier = "===2000년 01월 01일===\nold//en\n옛날 <00시 00분 00초>//ko";
        app.getSharedPreferences("pretranslate", 0).edit()
                .putString("pretranslate", earlier + "\n" + today + "\nnew//en\n새 <00시 00분 01초>//ko").commit();
        // With preday set to today, the reopened screen shows only today's section.
        app.getSharedPreferences("preday", 0).edit().putString("preday", today).commit();

        FromKoreaActivity activity = Robolectric.buildActivity(FromKoreaActivity.class).setup().get();
        TextView diary = activity.findViewById(R.id.txt_diary);
        assertEquals(today + "\nnew//en\n새 <00시 00분 01초>//ko", diary.getText().toString());
        activity.findViewById(R.id.btn_simpoto).performClick();
        assertEquals(earlier, pretranslate());
        assertEquals("", diary.getText().toString());
        // Deleting today also leaves the preday marker as an empty string.
        assertEquals("", app.getSharedPreferences("preday", 0).getString("preday", null));
    }

    @Test
    public void emptyInputOrFailedRequestSendsAndRecordsNothing() {
        FromKoreaActivity activity = start(0, "영어");
        ((EditText) activity.findViewById(R.id.et_english)).setText("  ");
        activity.findViewById(R.id.btn_translate).performClick();
        // Whitespace-only input is refused by both buttons, each with its own toast, before any
        // request is made.
        assertEquals("통역할 국어 문장을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("들을 문장을 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        // Points the translation service at a loopback port where nothing is expected to listen,
        // so the request fails.
        System.setProperty("naver.api", "http://127.0.0.1:1");
        ((EditText) activity.findViewById(R.id.et_english)).setText("안녕하세요");
        activity.findViewById(R.id.btn_translate).performClick();
        // Waits for the failure toast; afterwards no speech service was started and nothing was
        // recorded.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("통역에 실패"));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("", pretranslate());
    }
}

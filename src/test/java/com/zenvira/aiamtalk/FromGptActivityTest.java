/*
 * Robolectric tests of FromGptActivity, which sends a typed question to a service whose base
 * address comes from a system property, shows the exchange in a diary view, starts MyService to
 * speak text and keeps a per-day transcript in shared preferences. setUp starts ApiStandIn, gives
 * the click sound empty media info and sets the login flag, and each test builds the activity
 * through open(). Replies arrive asynchronously, so tests wait with TestSupport.idleUntil on a
 * visible result before asserting. Other tests cover translation of question and answer, refusals,
 * deleting only today, replay and sharing.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FromGptActivityTest {
    /**
     * The reply expected for the question How are you?; it depends on the question text, so
     * another question gets another reply, as the translated question's reply in the second test
     * shows.
     */
    private static final String ANSWER = "You asked: How are you?. This local stand-in read your question of 3 words in language 'en' and has no model to answer it further.";
    private Application app;
    private FromGptActivity activity;
    private TextView diary;

    @Before
    public void setUp() {
        ApiStandIn.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        app = RuntimeEnvironment.getApplication();
        // Every test starts logged in; sendsNothingWhenEmptyLoggedOutOrFailed turns this flag off
        // to check the refusal.
        app.getSharedPreferences("login", 0).edit().putBoolean("login", true).commit();
    }

    private void open() {
        activity = Robolectric.buildActivity(FromGptActivity.class).setup().get();
        diary = activity.findViewById(R.id.txt_diary);
    }

    /**
     * Sets the input text before clicking so each button sees what was typed; an empty string is
     * used where the test does not depend on the input.
     */
    private void press(int id, String typed) {
        ((EditText) activity.findViewById(R.id.et_english)).setText(typed);
        activity.findViewById(id).performClick();
    }

    /**
     * Builds the day header in the form the activity writes, using the default locale and time
     * zone.
     */
    private String today() {
        return new SimpleDateFormat("===yyyy년 MM월 dd일===").format(new Date());
    }

    private String record() {
        return app.getSharedPreferences("pretranslate1", 0).getString("pretranslate1", null);
    }

    /**
     * Drains the started-service queue and returns the newest intent, since a click may start
     * several services and only the last speech matters; with nothing started it returns null.
     */
    private Intent spoken() {
        Intent intent = shadowOf(app).getNextStartedService();
        while (shadowOf(app).peekNextStartedService() != null) intent = shadowOf(app).getNextStartedService();
        return intent;
    }

    private void ask() {
        press(R.id.btn_stop, "How are you?");
        // The diary ends with the answer only once the reply has been shown on the main thread, so
        // this wait orders every later assertion.
        TestSupport.idleUntil(() -> diary.getText().toString().endsWith(ANSWER));
    }

    @Test
    public void asksInEnglishShowsSpeaksAndRecords() {
        open();
        ask();
        // One exchange is the day header, then a Q: line and an A: line joined by newlines.
        String talk = today() + "\nQ: How are you?\nA: " + ANSWER;
        assertEquals(talk, diary.getText().toString());
        Intent speech = spoken();
        assertEquals(MyService.class.getName(), speech.getComponent().getClassName());
        assertEquals(ANSWER, speech.getStringExtra("english"));
        // Speech of a plain answer carries pattern number 0, while the translated answer in a
        // later test carries 6.
        assertEquals(0, speech.getIntExtra("patternnumber", -1));
        assertEquals(talk, record());
        assertEquals(today(), app.getSharedPreferences("preday1", 0).getString("preday1", null));

        // A fresh PreGptTalkActivity reads the same saved transcript, so the record outlives the
        // asking screen.
        PreGptTalkActivity records = Robolectric.buildActivity(PreGptTalkActivity.class).setup().get();
        assertEquals(talk, ((TextView) records.findViewById(R.id.tv_pretranslate)).getText().toString());
    }

    @Test
    public void translatesAKoreanQuestionThenAsksIt() {
        open();
        // Pressing pause before any question translation only shows a prompting toast.
        press(R.id.btn_pause, "");
        assertEquals("먼저 '질문통역'을 눌러 주세요.", ShadowToast.getTextOfLatestToast());
        press(R.id.btn_translate, "잘 지내요?");
        // The translation is the target language tag followed by the text, and it replaces the
        // diary content.
        TestSupport.idleUntil(() -> diary.getText().toString().equals("[en] 잘 지내요?"));
        assertEquals("[en] 잘 지내요?", spoken().getStringExtra("english"));

        // Pause then asks the translated question, so the record holds it as the Q line and its
        // reply begins by echoing it.
        press(R.id.btn_pause, "");
        TestSupport.idleUntil(() -> record() != null);
        assertTrue(record().startsWith(today() + "\nQ: [en] 잘 지내요?\nA: You asked: [en] 잘 지내요?. "));
    }

    @Test
    public void translatesTheAnswerThenShowsBothAndReadsThem() {
        open();
        // Sending before any question has been asked only prompts with a toast.
        press(R.id.btn_send, "");
        assertEquals("먼저 챗GPT에게 질문해 주세요.", ShadowToast.getTextOfLatestToast());
        ask();
        press(R.id.btn_send, "");
        TestSupport.idleUntil(() -> diary.getText().toString().equals("[ko] " + ANSWER));
        Intent speech = spoken();
        assertEquals("[ko] " + ANSWER, speech.getStringExtra("english"));
        assertEquals(6, speech.getIntExtra("patternnumber", -1));

        // A second send needs no wait: the original answer returns to the diary and the
        // translation moves to txt_jumsu.
        press(R.id.btn_send, "");
        TextView jumsu = activity.findViewById(R.id.txt_jumsu);
        assertEquals(ANSWER, diary.getText().toString());
        assertEquals("[ko] " + ANSWER, jumsu.getText().toString());
        press(R.id.btn_text, "");
        Intent both = shadowOf(app).getNextStartedService();
        assertEquals(MyService2.class.getName(), both.getComponent().getClassName());
        // MyService2 gets both texts joined by a newline, the original first.
        assertEquals(ANSWER + "\n[ko] " + ANSWER, both.getStringExtra("complexsentence"));

        press(R.id.btn_stop, "How are you?");
        // A new question resets txt_jumsu to its replay prompt once the answer arrives.
        TestSupport.idleUntil(() -> jumsu.getText().toString().equals("여기를 누르면 답변 다시듣기"));
    }

    @Test
    public void sendsNothingWhenEmptyLoggedOutOrFailed() {
        open();
        // Spaces alone count as empty and are refused before any request.
        press(R.id.btn_stop, " ");
        assertEquals("질문을 입력해 주세요.", ShadowToast.getTextOfLatestToast());

        app.getSharedPreferences("login", 0).edit().putBoolean("login", false).commit();
        press(R.id.btn_stop, "How are you?");
        assertEquals("로그인 후에 질문할 수 있습니다.", ShadowToast.getTextOfLatestToast());

        app.getSharedPreferences("login", 0).edit().putBoolean("login", true).commit();
        // Appending /none to the base address makes the request fail; the finally restores the
        // property so later tests reach the service again.
        String base = System.getProperty("openai.api");
        System.setProperty("openai.api", base + "/none");
        try {
            press(R.id.btn_stop, "How are you?");
            TestSupport.idleUntil(() -> "챗GPT가 답변하지 못했습니다. 다시 질문해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("openai.api", base);
        }
        // After the three refusals nothing was recorded and no speech service was started.
        assertNull(record());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void deletesOnlyToday() {
        String day = today();
        // The stored transcript holds an earlier day and today's section; preday1 marks today as
        // already headed, so the screen opens showing only today's part.
        app.getSharedPreferences("pretranslate1", 0).edit().putString("pretranslate1", "===2000년 01월 01일===\nQ: old\nA: old\n" + day + "\nQ: new\nA: new").commit();
        app.getSharedPreferences("preday1", 0).edit().putString("preday1", day).commit();
        open();
        assertEquals(day + "\nQ: new\nA: new", diary.getText().toString());

        // Deleting removes today's section from the record and clears the diary, while the earlier
        // day stays intact.
        press(R.id.btn_simpoto, "");
        assertEquals("", diary.getText().toString());
        assertEquals("===2000년 01월 01일===\nQ: old\nA: old", record());
        ask();
        // A question after the deletion writes a new header for today after the earlier day.
        assertEquals("===2000년 01월 01일===\nQ: old\nA: old\n" + day + "\nQ: How are you?\nA: " + ANSWER, record());
    }

    @Test
    public void replaysTheAnswerAndStopsSpeech() {
        open();
        ask();
        spoken();
        // Clicking txt_jumsu replays the last answer through MyService; clicking the diary
        // afterwards stops that service.
        activity.findViewById(R.id.txt_jumsu).performClick();
        assertEquals(ANSWER, spoken().getStringExtra("english"));
        diary.performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sharesByKakaoTalkAndLeaves() {
        open();
        ask();
        press(R.id.btn_translate, "잘 지내요?");
        TestSupport.idleUntil(() -> diary.getText().toString().equals("[en] 잘 지내요?"));
        // Clearing the queue makes the next started activity the share intent and not one left
        // over from earlier steps.
        shadowOf(app).clearNextStartedActivities();

        // A click shares the last answer and a long click shares the last translated question.
        activity.findViewById(R.id.btn_newmission).performClick();
        assertShared(ANSWER);
        activity.findViewById(R.id.btn_newmission).performLongClick();
        assertShared("[en] 잘 지내요?");
        // Before ck_katalkEng is clicked, a long click on translate shares nothing; after the
        // click, the same long click shares the translated question.
        activity.findViewById(R.id.btn_translate).performLongClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        ((TextView) activity.findViewById(R.id.ck_katalkEng)).performClick();
        activity.findViewById(R.id.btn_translate).performLongClick();
        assertShared("[en] 잘 지내요?");
        // Clicking the day label shares the whole saved transcript.
        activity.findViewById(R.id.txt_day).performClick();
        assertShared(record());

        // Both navigation buttons must pass login=true to their target screen.
        int[] ids = {R.id.btn_main, R.id.btn_simpomission};
        Class<?>[] screens = {MainActivity.class, GuideActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("login", false));
        }
    }

    /**
     * A share intent is ACTION_SEND aimed at one messenger package, with the text in EXTRA_TEXT.
     */
    private void assertShared(String text) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.kakao.talk", intent.getPackage());
        assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}

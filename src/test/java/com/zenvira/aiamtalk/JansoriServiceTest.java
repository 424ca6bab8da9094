/*
 * Exercises JansoriService, a notification listener, by handing it StatusBarNotifications built in
 * the test and checking what it charges, records, speaks and starts. setUp seeds SharedPreferences
 * flags and Firestore documents for member u1, then creates the service. After every post the main
 * looper is idled so the Firestore callbacks run before any assertion. Translation is followed
 * across services: interpret runs the Tomulti start the service asked for and joins Tomulti's
 * thread. The MyService start that Tomulti then asks for is run as well, so that its
 * text-to-speech output can be checked.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zenvira.aiamtalk.stub.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JansoriServiceTest {
    /**
     * One day in milliseconds, held as a long so that 60 * DAY cannot overflow int arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private JansoriService service;

    /** What a paid login leaves: the flags, the uid and the member's documents. */
    @Before
    public void setUp() {
        // Called before the service exists. The failing-translation test later uses the value
        // start() returns as the base of the naver.api system property.
        ApiStandIn.start();
        flag("login", true);
        flag("world", true);
        app.getSharedPreferences("Uid", 0).edit().putString("Uid", "u1").commit();
        app.getSharedPreferences("patternnumber", 0).edit().putInt("patternnumber", 3).commit();
        seed("gpttimes", "남은글자", 500);
        // Marks the plan as paid today; the expired-plan test replaces this document with one paid
        // 60 days earlier.
        plan(new Date());
        seed("gptmember", "로그인횟수", 5, "성함", "민수", "이메일", "m@x.kr", "전화번호", "010");
        service = Robolectric.buildService(JansoriService.class).create().get();
    }

    private void flag(String key, boolean on) {
        app.getSharedPreferences(key, 0).edit().putBoolean(key, on).commit();
    }

    private boolean flag(String key) {
        return app.getSharedPreferences(key, 0).getBoolean(key, false);
    }

    /**
     * fields alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException.
     * Every document goes to id u1, and set replaces any earlier document under that id rather
     * than merging into it.
     */
    private void seed(String collection, Object... fields) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) data.put((String) fields[i], fields[i + 1]);
        db.collection(collection).document("u1").set(data);
    }

    private void plan(Date paid) {
        seed("gptspecialmember", "결재가격", 5000, "결재일", paid);
    }

    /**
     * The one-element array lets the lambda hand its result out. Idling the main looper runs the
     * success listener before return; if the listener has not run yet, the method returns null.
     */
    private Object field(String collection, String name) {
        Object[] value = new Object[1];
        db.collection(collection).document("u1").get().addOnSuccessListener(d -> value[0] = d.getData().get(name));
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /**
     * The title and text go under the extras keys android.title and android.text, the keys that
     * Notification.EXTRA_TITLE and EXTRA_TEXT stand for. pkg serves as both package and op
     * package, with id 1 and no tag.
     */
    private void post(String pkg, String title, String text) {
        Notification notification = new Notification();
        notification.extras.putString("android.title", title);
        notification.extras.putString("android.text", text);
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Runs any callbacks the service posted, so the assertions see its reads and writes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * In these tests it yields a language tag, a colon, then the spoken text, for example en:Good
     * morning.
     */
    private static String lastSpoken() {
        return SpeechServicesTest.say(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private String pretranslate() {
        return app.getSharedPreferences("pretranslate", 0).getString("pretranslate", "");
    }

    /** Runs the Tomulti start JansoriService asked for; returns the start Tomulti asks for. */
    private Intent interpret(Intent tomulti) throws InterruptedException {
        // join waits at most 10 000 ms and does not throw on timeout; a thread that runs too long
        // shows up only as a failed assertion afterwards.
        Robolectric.buildService(Tomulti.class, tomulti).create().startCommand(0, 1).get().thread.join(10_000);
        return started();
    }

    @Test
    public void chatMessageIsChargedTranslatedRecordedAndSpoken() throws InterruptedException {
        // The text has 10 characters, spaces included, so the charge check below expects 500 - 10
        // = 490 remaining.
        String text = "오늘 저녁에 만나요";
        // The title is the aiam prefix followed by the sender's name; the assertions below expect
        // the name extra without the prefix.
        post("com.kakao.talk", "aiam민수", text);
        assertEquals(500L - text.length(), field("gpttimes", "남은글자"));
        Intent tomulti = started();
        assertEquals(Tomulti.class.getName(), tomulti.getComponent().getClassName());
        assertEquals(text, tomulti.getStringExtra("korean"));
        assertEquals("민수", tomulti.getStringExtra("name"));
        assertTrue(flag("world"));

        Intent speak = interpret(tomulti);
        // The expected record puts the [ja]-prefixed line, tagged //ja, above the original text
        // followed by the present extra in angle brackets, tagged //ko. The today extra and the
        // sender line come first.
        String pair = "[ja] " + text + "//ja\n" + text + " <" + tomulti.getStringExtra("present") + ">//ko";
        assertEquals(tomulti.getStringExtra("today") + "\n민수님에게서 온 메세지\n" + pair, pretranslate());
        assertEquals(MyService.class.getName(), speak.getComponent().getClassName());
        Robolectric.buildService(MyService.class, speak).create().startCommand(0, 1);
        assertEquals("ja_JP:[ja] " + text, lastSpoken());

        // For the second message from the same sender, the expected record is the old record plus
        // one newline and the new pair, with no new header.
        String before = pretranslate();
        post("com.kakao.talk", "aiam민수", "네");
        Intent second = started();
        interpret(second);
        assertEquals(before + "\n[ja] 네//ja\n네 <" + second.getStringExtra("present") + ">//ko", pretranslate());
    }

    @Test
    public void failedTranslationRecordsAndSpeaksNothing() throws InterruptedException {
        // The naver.api property is pointed at a missing path so the translation request fails.
        // The test then expects an empty record and no follow-up service start.
        System.setProperty("naver.api", ApiStandIn.start() + "/missing");
        try {
            interpret(new Intent().putExtra("korean", "안녕").putExtra("name", "민수").putExtra("today", "===").putExtra("present", "now"));
        } finally {
            ApiStandIn.start();
        }
        assertEquals("", pretranslate());
        assertNull(started());
    }

    @Test
    public void longTextsLinksAndLoggedOutMembersAreNotForwarded() {
        // Three posts that must each be refused: 101 characters of text, a text containing a link,
        // and a post made after the login flag is cleared.
        post("com.kakao.talk", "talk민수", "가".repeat(101));
        post("com.kakao.talk", "talk민수", "이거 봐 http://example.com");
        flag("login", false);
        post("com.kakao.talk", "talk민수", "안녕");
        assertNull(started());
        // The balance is still the seeded 500, so none of the three posts was charged.
        assertEquals(500L, field("gpttimes", "남은글자"));
    }

    @Test
    public void simpoSpeakerStartsProverbsAndSpeaksLines() {
        // This title takes another route: a numeric body must start MyService3, with the number
        // passed on as signnumber.
        post("com.kakao.talk", "심포스피커", "7");
        Intent proverb = started();
        assertEquals(MyService3.class.getName(), proverb.getComponent().getClassName());
        assertEquals("7", proverb.getStringExtra("signnumber"));

        // A two-line body must speak the first line in Korean and pass the second line to a
        // started service as the english extra.
        post("com.kakao.talk", "심포스피커", "사과\napple");
        assertEquals("ko:사과", lastSpoken());
        assertEquals("apple", started().getStringExtra("english"));

        post("com.kakao.talk", "심포스피커", "Good morning");
        assertEquals("en:Good morning", lastSpoken());
    }

    @Test
    public void expiredPlanClearsTheFlags() {
        // Both flags are set first so the test can see the expired plan clear them along with
        // world.
        flag("hello", true);
        flag("good", true);
        plan(new Date(System.currentTimeMillis() - 60 * DAY));
        post("com.kakao.talk", "aiam민수", "안녕");
        assertFalse(flag("world") || flag("hello") || flag("good"));
        // The seeded login count of 5 must drop by one to 4.
        assertEquals(4L, field("gptmember", "로그인횟수"));
        assertTrue(lastSpoken().startsWith("ko:죄송하오나 약속된 이용기간 지났습니다."));
        // Destroying the service must not bring back the cleared hello flag.
        service.onDestroy();
        assertFalse(flag("hello"));
    }

    @Test
    public void sesAppStartsAStudyPromptInItsRange() {
        post("com.kakao.talk", "엄마", "밥 먹었니");
        Intent prompt = started();
        String cls = prompt.getComponent().getShortClassName();
        // An unexpected class name gives null here, and unboxing it throws, which fails the test.
        // Otherwise the signnumber must lie between 1 and that service's own upper bound.
        int highest = Map.of(".MyService3", 50, ".MyService4", 468, ".MyService5", 393, ".MyService6", 474).get(cls);
        int n = Integer.parseInt(prompt.getStringExtra("signnumber"));
        assertTrue(cls + " " + n, n >= 1 && n <= highest);
    }
}

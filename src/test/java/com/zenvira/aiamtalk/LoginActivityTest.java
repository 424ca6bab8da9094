/*
 * Drives LoginActivity and PopupActivity through sign-in, either by filling the email and password
 * fields and clicking login, or by opening the screen from a card-payment deep link. Each test
 * seeds Firestore documents under a member id of its own, which is also the email. After each step
 * it idles the main looper repeatedly so that chained reads and writes finish. Results are read
 * from the SharedPreferences flags, the next started activity, the latest toast or spoken text,
 * and the member's documents again. The cases cover paid, expired, empty-balance and login-limit
 * members, VIP and lifetime members, bad input and unknown users.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** LoginActivity and PopupActivity against the sign-in and Firestore stand-ins (each test its own member). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Held as a long so that daysAgo(200) is computed in long arithmetic and cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
    }

    private static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - days * DAY);
    }

    /** Seeds a member's documents as the payment site leaves them. */
    private void member(String uid, long price, Date paid, long chars, long logins) {
        // Writes three documents keyed by uid: plan price and paid date, remaining characters, and
        // login count with a login date one day back. Map.of rejects null, so every argument must
        // be set.
        db.collection("gptspecialmember").document(uid).set(Map.of("결재가격", price, "결재일", paid, "성함", "홍길동", "이메일", uid));
        db.collection("gpttimes").document(uid).set(Map.of("남은글자", chars, "결재일", paid));
        db.collection("gptmember").document(uid).set(Map.of("로그인횟수", logins, "로그인날짜", daysAgo(1),
                "성함", "홍길동", "이메일", uid, "전화번호", "010-1234-5678"));
    }

    /**
     * getResult throws if the read failed, and getData is null when the document does not exist.
     */
    private Map<String, Object> doc(String collection, String uid) {
        Task<DocumentSnapshot> task = db.collection(collection).document(uid).get();
        idle();
        return task.getResult().getData();
    }

    /**
     * A callback can itself queue further work, such as a read whose listener then writes, so a
     * single idle may not be enough. Ten rounds let such chains finish.
     */
    private void idle() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T login(Class<T> screen, String email, String password) {
        return login(Robolectric.buildActivity(screen).setup().get(), email, password);
    }

    /**
     * Both screens use the same view ids for email, password and login, so one helper serves both.
     */
    private <T extends Activity> T login(T activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        return activity;
    }

    /**
     * Before building the screen, the method checks that the manifest routes the link to exactly
     * this one activity. The email goes in the theEmail parameter and the password pw1234 in
     * thePass.
     */
    private <T extends Activity> T deepLink(Class<T> screen, String email) {
        // The card-payment page of the screen's own host sends the member back.
        String host = screen == LoginActivity.class ? "shop.example" : "academy.example";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + host + "/gpt-cardspecial.html?theEmail=" + email + "&thePass=pw1234"));
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, found.size());
        assertEquals(screen.getName(), found.get(0).activityInfo.name);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private boolean pref(String key) {
        return app.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void paidMemberWithCharactersReachesMainActivity() {
        member("paid@aiam.kr", 10000, daysAgo(1), 500, 0);
        login(LoginActivity.class, "paid@aiam.kr", "pw1234");
        // For a paid member with characters left, the expected flags are login, world and good,
        // and not hello.
        assertTrue(pref("login") && pref("world") && pref("good"));
        assertFalse(pref("hello"));
        // The stored number must equal the 500 characters seeded for this member.
        assertEquals(500, app.getSharedPreferences("prefnumber", 0).getInt("prefnumber", 0));
        assertEquals("paid@aiam.kr", app.getSharedPreferences("Uid", 0).getString("Uid", null));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login", false) && main.getBooleanExtra("good", false));
        assertFalse(main.getBooleanExtra("hello", true));
        // The seeded login count of 0 must be raised to 1.
        assertEquals(1L, doc("gptmember", "paid@aiam.kr").get("로그인횟수"));
    }

    @Test
    public void periodOverOpensThePaymentPage() {
        // Both flags are set first so the test can see the expired login clear them.
        app.getSharedPreferences("hello", 0).edit().putBoolean("hello", true).commit();
        app.getSharedPreferences("good", 0).edit().putBoolean("good", true).commit();
        member("late@aiam.kr", 180000, daysAgo(200), 500, 0); // six months
        login(LoginActivity.class, "late@aiam.kr", "pw1234");
        Intent pay = next();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The payment page is expected to carry the member's email as its id parameter.
        assertEquals("https://shop.example/gpt-cardspecial.html?id=late@aiam.kr", pay.getDataString());
        assertFalse(pref("hello") || pref("good"));
    }

    @Test
    public void noCharactersLeftLogsInWithoutWorld() {
        // With 0 characters left, the member is still logged in and sent to MainActivity, but with
        // world and good off.
        member("empty@aiam.kr", 10000, daysAgo(1), 0, 0);
        login(LoginActivity.class, "empty@aiam.kr", "pw1234");
        assertTrue(pref("login"));
        assertFalse(pref("world") || pref("good"));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("world", true));
    }

    @Test
    public void badEmailOrEmptyPasswordFails() {
        // Three bad inputs, an empty password, an empty email and an email without an @, are each
        // tried on both screens, six attempts in all.
        String[][] inputs = {{"paid@aiam.kr", ""}, {"", "pw1234"}, {"paid.aiam.kr", "pw1234"}};
        for (Class<? extends Activity> screen : List.of(LoginActivity.class, PopupActivity.class)) {
            for (String[] input : inputs) {
                // The flag is set to true before each attempt so the assertion can show that a
                // failed login clears it.
                app.getSharedPreferences("login", 0).edit().putBoolean("login", true).commit();
                // The reset means the toast read afterwards comes from this attempt.
                ShadowToast.reset();
                login(screen, input[0], input[1]);
                assertEquals("로그인 실패입니다.", ShadowToast.getTextOfLatestToast());
                assertFalse(pref("login"));
            }
        }
        assertNull(next());
    }

    @Test
    public void linkWithoutThePasswordOnlyOpensTheForm() {
        for (Class<? extends Activity> screen : List.of(LoginActivity.class, PopupActivity.class)) {
            // The link has no thePass parameter, so the password field must stay empty and no
            // login may follow.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-cardspecial.html?theEmail=paid@aiam.kr"));
            Activity activity = Robolectric.buildActivity(screen, link).setup().get();
            idle();
            assertEquals("", ((EditText) activity.findViewById(R.id.et_pwd)).getText().toString());
        }
        assertNull(next());
        assertFalse(pref("login"));
    }

    @Test
    public void loginAtTheLimitIsRefused() {
        // The seeded count of 1 is at the limit. The login must start nothing, never write the
        // login key, and leave the member document exactly as it was.
        member("twice@aiam.kr", 10000, daysAgo(1), 500, 1);
        Map<String, Object> before = doc("gptmember", "twice@aiam.kr");
        login(LoginActivity.class, "twice@aiam.kr", "pw1234");
        assertNull(next());
        assertFalse(app.getSharedPreferences("login", 0).contains("login"));
        assertEquals(before, doc("gptmember", "twice@aiam.kr"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The screen speaks only after its TextToSpeech reports ready, so onInit is fired here by
        // hand with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void deepLinkSignsInAndFindsTheVip() {
        member("vip@aiam.kr", 1000000, daysAgo(1), 500, 0);
        // A gptvip document with a name makes the welcome toast use that name together with VIP.
        db.collection("gptvip").document("vip@aiam.kr").set(Map.of("성함", "김브이"));
        LoginActivity activity = deepLink(LoginActivity.class, "vip@aiam.kr");
        assertEquals("vip@aiam.kr", ((EditText) activity.findViewById(R.id.et_email)).getText().toString());
        assertEquals("pw1234", ((EditText) activity.findViewById(R.id.et_pwd)).getText().toString());
        // A VIP member signed in through the link is expected to get hello as well as login and
        // good.
        assertTrue(pref("login") && pref("hello") && pref("good"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("환영합니다.김브이VIP 회원님"));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("hello", false) && main.getBooleanExtra("good", false));
    }

    @Test
    public void popupLoginReachesMainActivityAndAsksForNotifications() {
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class).setup().get();
        // Notifications are switched off before login, so the popup is also expected to open the
        // app's details settings.
        shadowOf((NotificationManager) popup.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        member("popup@aiam.kr", 10000, daysAgo(1), 500, 0);
        login(popup, "popup@aiam.kr", "pw1234");
        Intent main = next(); // the latest start comes first
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("login", false) && main.getBooleanExtra("good", false));
        // The settings start came first, so it is popped second.
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(pref("login") && pref("world"));
    }

    @Test
    public void popupDeepLinkLifetimeMemberWithOrWithoutVip() {
        // A member with price 1000000 and no gptvip document must get the lifetime-member welcome
        // with the seeded name.
        member("life@aiam.kr", 1000000, daysAgo(1), 500, 0);
        deepLink(PopupActivity.class, "life@aiam.kr");
        assertEquals("환영합니다.홍길동하늘어학원 평생회원님^^ 환영합니다.", ShadowToast.getTextOfLatestToast());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("hello", false) && main.getBooleanExtra("good", false));

        // Same screen and price, but with a gptvip document, so the VIP welcome must win.
        member("vip2@aiam.kr", 1000000, daysAgo(1), 500, 0);
        db.collection("gptvip").document("vip2@aiam.kr").set(Map.of("성함", "김브이"));
        deepLink(PopupActivity.class, "vip2@aiam.kr");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("환영합니다.김브이VIP 회원님"));
        assertTrue(pref("good"));
    }

    @Test
    public void registerOpensTheSpecialClassPage() {
        // The register button opens the contract page, and the host depends on which screen was
        // tapped.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_register1).performClick();
        assertEquals("https://shop.example/gpt-contractspecial1.html", next().getDataString());
        Robolectric.buildActivity(PopupActivity.class).setup().get().findViewById(R.id.btn_register1).performClick();
        assertEquals("https://academy.example/gpt-contractspecial1.html", next().getDataString());
    }

    @Test
    public void newUserIsNotPaid() {
        // The screens write no free-trial documents: a new user's first read finds no document and throws.
        Runnable[] logins = {() -> login(LoginActivity.class, "new1@aiam.kr", "pw1234"),
                () -> login(PopupActivity.class, "new2@aiam.kr", "pw1234"),
                () -> deepLink(LoginActivity.class, "new3@aiam.kr"), () -> deepLink(PopupActivity.class, "new4@aiam.kr")};
        // Each run may throw NullPointerException from the missing document. Catching it and
        // idling lets the queued callbacks finish, so the later asserts see the final state.
        for (Runnable login : logins) {
            try {
                login.run();
            } catch (NullPointerException expected) {
                idle();
            }
        }
        assertFalse(pref("login") || pref("world") || pref("good") || pref("hello"));
        assertNull(next());
    }
}

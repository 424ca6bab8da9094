/*
 * Builds MainActivity under Robolectric with the login flag set and checks what its controls do.
 * The tests cover which screens each control starts and with which extras, which switches it
 * stores in SharedPreferences, and how the start button reacts to notification-listener access.
 * start() clears the activity starts made during setup, so click() reads only the start a tap
 * causes. With the flag cleared, the screen is expected to open PopupActivity.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.zenvira.aiamtalk.databinding.ActivityMainBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test begins logged in; the first test sets the flag back to false before building
        // the activity.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /**
     * Returns the latest start, or null when the tap started no activity.
     */
    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startsWithoutLoginIntoThePopup() {
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("login", false).commit();
        // The activity is built directly, not through start(), so the popup start stays in the
        // list and can be checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PopupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("VERSION S.E.S.", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void controlsOpenTheirScreensWithTheSwitches() {
        // world and 77 are seeded so each started screen can be checked for both values.
        app.getSharedPreferences("world", Context.MODE_PRIVATE).edit().putBoolean("world", true).commit();
        app.getSharedPreferences("prefnumber", Context.MODE_PRIVATE).edit().putInt("prefnumber", 77).commit();
        MainActivity activity = start();
        // Nothing in the code gives these a job, so they are not shown.
        for (int id : new int[]{R.id.btn_nature, R.id.btn_hackjansory, R.id.btn_ses2, R.id.btn_zenvira_message, R.id.ck_inform}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // ids and screens are parallel arrays: a tap on ids[i] must start screens[i] with login,
        // world and 77.
        int[] ids = {R.id.btn_ses, R.id.btn_update, R.id.btn_freetalking, R.id.btn_today, R.id.btn_total,
                R.id.btn_english, R.id.btn_simpo, R.id.tv_cafe, R.id.tv_sponsor, R.id.tv_patent};
        Class<?>[] screens = {SesActivity4.class, DownLoadActivity.class, FromGptActivity.class, PreGptTalkActivity.class,
                PretranslateActivity.class, ProverbActivity.class, SimpoActivity.class, BookActivity.class,
                BookActivity2.class, CompanyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(activity, ids[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra("login", false));
            assertTrue(intent.getBooleanExtra("world", false));
            assertEquals(77, intent.getIntExtra("prefnumber", 0));
        }
        // btn_ses is tapped again to check its sesapp extra, which must name the chat app's
        // package.
        Intent ses = click(activity, R.id.btn_ses);
        assertTrue(ses.getStringExtra("sesapp").contains("com.kakao.talk"));

        Intent apply = click(activity, R.id.btn_apply);
        assertEquals(Intent.ACTION_VIEW, apply.getAction());
        assertEquals("https://shop.example/gpt-contractspecial1.html", apply.getDataString());

        Intent logout = click(activity, R.id.btn_logout);
        assertEquals(LoginActivity.class.getName(), logout.getComponent().getClassName());
        // The default here is true, so only a stored false passes.
        assertFalse(app.getSharedPreferences("login", 0).getBoolean("login", true));

        // The generated binding is bound to the content view's first child to reach the drawer and
        // its button.
        ActivityMainBinding binding = ActivityMainBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.btnNavi.performClick();
        // Twenty steps of 50 ms give the drawer one second of looper time to finish opening.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            binding.layoutDrawer.computeScroll(); // the drawing pass that moves the drawer on a device
        }
        assertTrue(binding.layoutDrawer.isDrawerOpen(binding.naviView));
    }

    @Test
    public void switchesAreStored() {
        MainActivity activity = start();
        // Parallel arrays again: each box starts checked, and one click must store false under its
        // key. The default is true, so a missing key fails.
        int[] boxes = {R.id.ck_heart, R.id.ck_circle, R.id.ck_sound, R.id.ck_ses};
        String[] keys = {"heart", "circle", "sound", "ses"};
        for (int i = 0; i < boxes.length; i++) {
            CheckBox box = activity.findViewById(boxes[i]);
            assertTrue(box.isChecked());
            box.performClick();
            assertFalse(app.getSharedPreferences(keys[i], 0).getBoolean(keys[i], true));
        }
        // The speaker button toggles: the first click stores false and the second stores true.
        View speaker = activity.findViewById(R.id.btn_speaker);
        speaker.performClick();
        assertFalse(app.getSharedPreferences("speaker", 0).getBoolean("speaker", true));
        speaker.performClick();
        assertTrue(app.getSharedPreferences("speaker", 0).getBoolean("speaker", false));

        // A fresh activity must read the stored heart value and show its box unchecked.
        MainActivity again = start();
        assertFalse(((CheckBox) again.findViewById(R.id.ck_heart)).isChecked());
    }

    @Test
    public void startButtonChecksNotificationAccess() {
        MainActivity activity = start();
        // Without listener access, the button must open the listener settings and show the
        // instruction toast.
        Intent settings = click(activity, R.id.btn_start);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.getAction());
        assertEquals("김샘영어 앱 찾아서 오른쪽 버튼을 파란색으로 보이게 해주세요.", ShadowToast.getTextOfLatestToast());

        // Writes the secure setting that lists enabled listeners as package/class. The next
        // assertion confirms that NotificationManagerCompat now counts this package.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + JansoriService.class.getName());
        assertTrue(NotificationManagerCompat.getEnabledListenerPackages(app).contains(app.getPackageName()));
        // Once access is granted, the button starts no activity and only confirms with a toast.
        assertEquals(null, click(activity, R.id.btn_start));
        assertEquals("권한설정이 되어 있습니다.", ShadowToast.getTextOfLatestToast());
    }
}

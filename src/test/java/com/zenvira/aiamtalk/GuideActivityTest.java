/*
 * Drives GuideActivity under Robolectric in two tests. In the first, tapping each control must put
 * a text starting with a known phrase into the diary TextView, and two buttons must open other
 * screens that carry the login flag and the stored number. In the second, a tap that comes too
 * soon after an earlier one on the same control must be ignored. The shadow system clock is
 * stepped by hand so the tests decide how much time lies between taps.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test and gives every data source an empty MediaInfo, so the shadow
     * MediaPlayer can load any sound the activity plays on a tap.
     */
    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
    }

    @Test
    public void controlsExplainThemselvesAndTwoLeave() {
        // Both values are seeded before the activity is built. The second loop expects them back
        // unchanged, true and 7, as extras of each Intent the activity starts.
        app.getSharedPreferences("login", 0).edit().putBoolean("login", true).commit();
        app.getSharedPreferences("prefnumber", 0).edit().putInt("prefnumber", 7).commit();
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView diary = activity.findViewById(R.id.txt_diary);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a device's uptime is far past 600 ms
        // ids and starts are parallel arrays: the control at ids[i] must leave starts[i] at the
        // front of the diary text. No time passes between these taps, so the test relies on the
        // 600 ms guard not blocking taps on different controls.
        int[] ids = {R.id.btn_stop, R.id.btn_translate, R.id.btn_pause, R.id.btn_send, R.id.btn_text,
                R.id.btn_simpoto, R.id.btn_newmission, R.id.ck_katalkEng, R.id.txt_jumsu, R.id.txt_day, R.id.txt_diary};
        String[] starts = {"'영어질문'", "'질문통역'", "'국어질문'", "'대답통역'", "'영한읽기'", "'오늘삭제'",
                "이 버튼을 짧게", "'카톡영어'", "'여기를 누르면", "이 영문 텍스트", "영어 문장이 나오는"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            // The expected prefix is also the failure message, so a failing run names the phrase
            // that was missing.
            assertTrue(starts[i], diary.getText().toString().startsWith(starts[i]));
        }

        // screens[i] is the activity that a tap on buttons[i] must start.
        Class<?>[] screens = {MainActivity.class, FromGptActivity.class};
        int[] buttons = {R.id.btn_main, R.id.btn_simpomission};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call takes the most recent start off Robolectric's list, so every pass reads
            // the start caused by its own click.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("login", false));
            assertEquals(7, next.getIntExtra("prefnumber", 0));
        }
    }

    @Test
    public void repeatedTapsWithin600msCountOnce() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView diary = activity.findViewById(R.id.txt_diary);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_stop).performClick();
        // Clearing the diary lets the next assertion tell whether the second tap wrote anything.
        diary.setText("");
        // At 1500 ms the second tap is only 500 ms after the accepted one, inside the window, so
        // the diary must stay empty.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        activity.findViewById(R.id.btn_stop).performClick();
        assertEquals("", diary.getText().toString());
        // This tap comes 601 ms after the ignored one and 1101 ms after the accepted one. It must
        // therefore pass whether the window is measured from the last accepted tap or from the
        // last attempt.
        ShadowSystemClock.advanceBy(Duration.ofMillis(601));
        activity.findViewById(R.id.btn_stop).performClick();
        assertTrue(diary.getText().toString().startsWith("'영어질문'"));
    }
}

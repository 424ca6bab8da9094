/*
 * Tests the screen that lists installed apps and keeps the chosen ones in the sesapp preference as
 * a "/"-joined list of package names, with a line of their labels above the list. Tapping an app
 * toggles it and speaks a confirmation. The keyboard button toggles the android_ses flag, typing
 * filters the list, and the done button opens MainActivity with both settings.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SesActivity4Test {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a fake installed package with Robolectric's package manager; taking a CharSequence
     * label lets the second test pass a styled label.
     */
    private void install(String pkg, CharSequence label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Finds the row whose item text equals label exactly, clicks it as a user would, and returns
     * what the screen then spoke. A label that is not listed fails the test with the label as the
     * message.
     */
    private String tap(ListView list, String label) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(label)) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return spoken();
            }
        }
        throw new AssertionError(label);
    }

    /**
     * Robolectric's TextToSpeech shadow only stores the init listener, so calling onInit with
     * SUCCESS lets speech that waits for start-up go ahead. The last engine created is taken to be
     * the one that spoke.
     */
    static String spoken() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    private String sesapp() {
        return app.getSharedPreferences("sesapp", 0).getString("sesapp", null);
    }

    @Test
    public void tapsEditTheListAndDoneOpensMain() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the click sound
        install("com.kakao.talk", "KakaoTalk");
        install("org.alpha", "Alpha");
        install("org.beta", "Beta Notes");
        SesActivity4 activity = Robolectric.buildActivity(SesActivity4.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        TextView names = activity.findViewById(R.id.tv_sesName);
        assertTrue(names.getText().toString().contains("KakaoTalk"));

        assertEquals("추가되었습니다.", tap(list, "Alpha"));
        // Splitting on "/" matches a package as a whole entry, not as part of a longer name.
        assertTrue(Arrays.asList(sesapp().split("/")).contains("org.alpha"));
        tap(list, "Beta Notes");
        assertTrue(names.getText().toString().contains(",Alpha,Beta Notes"));
        assertEquals("제외되었습니다.", tap(list, "Alpha"));
        assertFalse(sesapp().contains("org.alpha"));
        assertFalse(names.getText().toString().contains("Alpha"));

        TextView keyboard = activity.findViewById(R.id.btn_keyboard);
        keyboard.performClick();
        assertEquals("제외되었습니다.", spoken());
        assertEquals("키보드S.E.S.제외됨", keyboard.getText().toString());
        assertFalse(app.getSharedPreferences("android_ses", 0).getBoolean("android_ses", true));
        keyboard.performClick();
        assertEquals("키보드S.E.S.추가됨", keyboard.getText().toString());
        // A third press leaves the keyboard removed, which the done intent's android_ses extra
        // confirms below.
        keyboard.performClick();

        ((EditText) activity.findViewById(R.id.editText)).setText("be");
        // The filtered list may arrive after the text change, so the looper is idled until a
        // single row is left.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Beta Notes", list.getAdapter().getItem(0).toString());

        activity.findViewById(R.id.btn_conclude).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(sesapp(), main.getStringExtra("sesapp"));
        assertFalse(main.getBooleanExtra("android_ses", true));
    }

    @Test
    public void wholeEntriesOnlyAndTheFirstNameLeavesTheLabel() {
        install("com.kakao.talk", "KakaoTalk");
        install("org.alphabet", new SpannableString("Alphabet")); // a styled label
        install("org.alpha", "Alpha");
        ActivityController<SesActivity4> screen = Robolectric.buildActivity(SesActivity4.class).setup();
        ListView list = screen.get().findViewById(R.id.listview);
        TextView names = screen.get().findViewById(R.id.tv_sesName);
        // Apps just installed are not in the line until tapped, so only chosen apps are shown.
        assertEquals("AiamTalk,KakaoTalk", names.getText().toString()); // this app comes first

        tap(list, "Alphabet");
        // The engine from the first tap is kept so the test can check that the next tap's new
        // engine replaced it and shut it down.
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("추가되었습니다.", tap(list, "Alpha")); // "org.alpha" is not inside "org.alphabet/"
        assertTrue(shadowOf(first).isShutdown());
        assertEquals("AiamTalk,KakaoTalk,Alphabet,Alpha", names.getText().toString());
        // Removing the first name must leave the line starting at the next label, with no leading
        // comma.
        tap(list, "AiamTalk");
        tap(list, "Alpha");
        assertEquals("KakaoTalk,Alphabet", names.getText().toString());
        // Removing Alpha must keep Alphabet, because whole entries are compared.
        assertTrue(Arrays.asList(sesapp().split("/")).contains("org.alphabet"));
        assertFalse(Arrays.asList(sesapp().split("/")).contains("org.alpha"));

        screen.destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }
}

/*
 * Tests six speech services. Each is started with one intent extra and holds up to two
 * TextToSpeech engines in fields tts and ttse, read here by reflection. say completes an engine's
 * start-up and reports its locale and last spoken text, so each case checks both what was spoken
 * and in which language. The last test restarts every service and checks that every engine it held
 * is shut down after destroy.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets the engine finish its start and returns "locale:spoken text", or null for no engine. */
    static String say(TextToSpeech tts) {
        if (tts == null) return null;
        ShadowTextToSpeech shadow = shadowOf(tts);
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The locale part is Locale's toString, so English gives "en:Hello", the bare language
        // code with no country.
        return shadow.getCurrentLanguage() + ":" + shadow.getLastSpokenText();
    }

    private static String say(Service service, String engine) {
        return say((TextToSpeech) ReflectionHelpers.getField(service, engine));
    }

    private static <T extends Service> T start(Class<T> cls, String key, String value) {
        // create followed by startCommand with flags 0 and start id 1 runs onCreate and
        // onStartCommand once, as startService would.
        return Robolectric.buildService(cls, new Intent().putExtra(key, value)).create().startCommand(0, 1).get();
    }

    private String preproverb() {
        return app.getSharedPreferences("preproverb", 0).getString("preproverb", null);
    }

    @Test
    public void myServiceSpeaksInTheChosenLocaleUnlessSilencedOrALink() {
        app.getSharedPreferences("speaker", 0).edit().putBoolean("speaker", false).commit();
        start(MyService.class, "english", "Guten Tag");
        assertEquals("소리가 꺼져있습니다.", ShadowToast.getTextOfLatestToast());
        app.getSharedPreferences("speaker", 0).edit().putBoolean("speaker", true).commit();
        // A text containing a link makes no engine at all; the last instance stays null because no
        // earlier start in this test created one either.
        start(MyService.class, "english", "see http://example.com");
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        // patternnumber 1 selects German, so the text is spoken with locale de.
        Intent intent = new Intent().putExtra("english", "Guten Tag").putExtra("patternnumber", 1);
        MyService service = Robolectric.buildService(MyService.class, intent).create().startCommand(0, 1).get();
        assertEquals("de:Guten Tag", say(service, "ttse"));
    }

    @Test
    public void myService2SpeaksEnglishAndKoreanLinesWithTheirOwnEngines() {
        MyService2 service = start(MyService2.class, "complexsentence",
                "Hello there\n===2026년===\n민수님에게서 온 메세지\n사과 <12시>\n좋아요");
        // The English engine gets only the lines before the "===" header. The Korean engine skips
        // the header and the line after it, and strips the angle-bracket time from "사과 <12시>".
        // Each text starts with a newline.
        assertEquals("en:\nHello there", say(service, "ttse"));
        assertEquals("ko:\n사과 \n좋아요", say(service, "tts"));
    }

    @Test
    public void myService3SpeaksProverbNAndWarnsPastTheTable() {
        // signnumber is passed as a string. 16 picks one proverb, stored in preproverb as
        // English/Korean.
        MyService3 service = start(MyService3.class, "signnumber", "16");
        assertEquals("ko:연습이 장인을 만든다.", say(service, "tts"));
        assertEquals("en:Practice makes perfect.", say(service, "ttse"));
        assertEquals("Practice makes perfect./연습이 장인을 만든다.", preproverb());

        // 54 lies past the proverb table, so the Korean engine speaks a warning instead.
        assertTrue(say(start(MyService3.class, "signnumber", "54"), "tts").startsWith("ko:해킹은"));
    }

    @Test
    public void myService4To6SpeakEntryNUpToTheHighestDrawAndWarnPastTheFiles() {
        // service, highest signnumber JansoriService draws, its Korean and English entries, entry count
        Object[][] cases = {
                {MyService4.class, 468, "횡단보도로 건너세요.", "Cross at the crosswalk.", 470},
                {MyService5.class, 393, "강물이 햇빛에 반짝여요.", "The river sparkles in the sunlight.", 395},
                {MyService6.class, 474, "그러길 바라요.", "I hope so.", 476},
        };
        // The last column equals the entry count, so that number is past the end: the service
        // speaks only the Korean warning and never creates ttse. Unlike MyService3, these services
        // store Korean first in preproverb.
        for (Object[] c : cases) {
            Class<? extends Service> cls = (Class<? extends Service>) c[0];
            Service service = start(cls, "signnumber", String.valueOf(c[1]));
            assertEquals("ko:" + c[2], say(service, "tts"));
            assertEquals("en:" + c[3], say(service, "ttse"));
            assertEquals(c[2] + "/" + c[3], preproverb());

            Service past = start(cls, "signnumber", String.valueOf(c[4]));
            assertTrue(cls.getSimpleName(), say(past, "tts").startsWith("ko:해킹은"));
            assertNull(ReflectionHelpers.getField(past, "ttse"));
        }
    }

    @Test
    public void eachServiceShutsDownTheEnginesItReplacesAndTheRestWhenDestroyed() {
        Object[][] cases = {{MyService.class, "english", "Hello"}, {MyService2.class, "complexsentence", "Hello"},
                {MyService3.class, "signnumber", "1"}, {MyService4.class, "signnumber", "1"},
                {MyService5.class, "signnumber", "1"}, {MyService6.class, "signnumber", "1"}};
        for (Object[] c : cases) {
            ServiceController<? extends Service> controller = Robolectric.buildService(
                    (Class<? extends Service>) c[0], new Intent().putExtra((String) c[1], (String) c[2])).create().startCommand(0, 1);
            List<TextToSpeech> engines = new ArrayList<>();
            // Engines are read after both starts, so the ones the second start replaced and the
            // ones still held at destroy are all checked.
            for (String engine : new String[]{"tts", "ttse"}) engines.add(ReflectionHelpers.getField(controller.get(), engine));
            controller.startCommand(0, 2);
            for (String engine : new String[]{"tts", "ttse"}) engines.add(ReflectionHelpers.getField(controller.get(), engine));
            controller.destroy();
            for (TextToSpeech engine : engines) {
                assertTrue(c[0].toString(), engine == null || shadowOf(engine).isShutdown());
            }
            // Requiring at least two non-null engines keeps services that made none from passing
            // vacuously.
            assertTrue(engines.stream().filter(e -> e != null).count() >= 2);
        }
    }
}

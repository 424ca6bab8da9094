/*
 * Looks up one entry by index in two slash-separated raw text lists, a Korean list and a script
 * list, speaks the pair through two TextToSpeech engines, and saves it in shared preferences. Each
 * start command re-reads both resources, parses the integer extra "signnumber", and picks the
 * matching pair. Once the index passes the end of the script list, it speaks a fixed Korean
 * message instead. The engine fields persist between commands, so each command shuts the previous
 * engine down before creating a new one, and onDestroy shuts down whatever is left.
 */
package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MyService6 extends Service {

    /**
     * Engine for the Korean entry and for the end-of-list message; it is recreated on each command
     * that speaks Korean.
     */
    private TextToSpeech tts;
    /**
     * Engine for the script entry, set to English in its own init callback.
     */
    private TextToSpeech ttse;
    private String fileContentkorean = "";
    private String fileContentscript = "";

    private String korean = "";
    private String english = "";
    private String preproverb = "";
    private String sign = "";

    private Integer signnumber;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service after killing it; there
        // is no index to read, so nothing is spoken.
        if (intent == null) {
            return Service.START_STICKY;
        } else {
            tanslateCommand(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads both lists in full on every call rather than caching them. The lists line up by
     * position, so entry n of korean pairs with entry n of script.
     */
    private void tanslateCommand(Intent intent) {

        fileContentkorean = "";
        fileContentscript = "";

        InputStream is = getResources().openRawResource(R.raw.korean);
        byte[] buffer = new byte[1024];
        int bytes_read;
        // The ByteArrayOutputStream gathers 1024-byte chunks until read returns -1.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((bytes_read = is.read(buffer)) != -1) {
                baos.write(buffer, 0, bytes_read);
            }
            // Decoded once the whole file is read, so no character is cut at a chunk edge.
            fileContentkorean = baos.toString("UTF-8");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // split drops trailing empty strings, so "a/b/" gives 2 entries, not 3.
        String[] result_sort_kor = fileContentkorean.split("/");
        Log.d("기본미션 개수: ", String.valueOf(result_sort_kor.length));

        InputStream is2 = getResources().openRawResource(R.raw.script);
        byte[] buffer2 = new byte[1024];
        int bytes_read2;
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        try {
            while ((bytes_read2 = is2.read(buffer2)) != -1) {
                baos2.write(buffer2, 0, bytes_read2);
            }
            // Decoded once the whole file is read, so no character is cut at a chunk edge.
            fileContentscript = baos2.toString("UTF-8");

            is2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] result_sortsentences = fileContentscript.split("/");
        Log.d("기본스크립트 개수: ", String.valueOf(result_sortsentences.length));

        sign = intent.getStringExtra("signnumber");
        // parseInt throws NumberFormatException when the extra is missing or not a number. A
        // negative number passes the bound check below and then fails the array lookup.
        signnumber = Integer.parseInt(sign);
        // The bound is tested against the script list only, so the Korean list needs at least as
        // many entries. Example: with 10 script entries, signnumber 3 picks the fourth pair and 10
        // goes to the end branch.
        if (signnumber < result_sortsentences.length) {
            //미션인 경우
            korean = result_sort_kor[signnumber];
            english = result_sortsentences[signnumber];

            SharedPreferences pref = getSharedPreferences("preproverb", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // The pair is stored with the same "/" separator, so entries "A" and "B" are saved as
            // "A/B".
            editor.putString("preproverb", korean + "/" + english);
            // commit writes synchronously, so the pair is saved before any speech starts.
            editor.commit();

            // 이전 미션 구분
            SharedPreferences pref2 = getSharedPreferences("preverbswitch", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = pref2.edit();
            // This flag is set only in this branch; the end branch leaves it unchanged.
            editor2.putBoolean("preverbswitch", true);
            editor2.commit();

            // Korean entries holding "http" are not spoken, though the English entry still is.
            if (korean != null && !korean.contains("http")) {
                // Shutting down the old engine stops any speech left over from an earlier command.
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        // setLanguage and speak run only in onInit because the engine is unusable
                        // until initialization reports back; on ERROR nothing is spoken.
                        if (status != TextToSpeech.ERROR) {
                            tts.setLanguage(Locale.KOREAN);
                            tts.speak(korean, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                });
            }
            if (english != null) {
                if (ttse != null) {
                    ttse.shutdown();
                }
                // A separate engine lets the English entry keep its own locale rather than
                // switching the Korean engine back and forth.
                ttse = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status != TextToSpeech.ERROR) {
                            ttse.setLanguage(Locale.ENGLISH);
                            ttse.speak(english, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                });
            }
        } else {
            // 미션끝난경우
            if (tts != null) {
                tts.shutdown();
            }
            // Only the Korean engine is recreated here; ttse and both preferences are left as they
            // were.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.KOREAN);
                        tts.speak("해킹은 민형사상 책임을 질 수 있는 심각한 범죄입니다. 중단하시기 바랍니다. 해킹시 모든 것이 홍길동에게 가고 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
            });
        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        // shutdown stops the speech and releases both engines.
        if (ttse != null) {
            ttse.shutdown();
        }
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}

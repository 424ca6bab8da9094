/*
 * Splits a received message into Korean and English parts and speaks each part with its own
 * text-to-speech engine. A multi-line "complexsentence" extra is sorted line by line into two
 * buffers, which are copied into the kor and eng fields. Each engine then speaks its buffer once
 * it has initialized. A single line is spoken only in English, and only when it holds no "http".
 * Each start replaces the engines left by the previous one, and onDestroy releases both.
 */
package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class MyService2 extends Service {

    private TextToSpeech tts, ttse;
    /**
     * Kept in fields because the init callbacks read them; the loop's local buffers are
     * reassigned, so the anonymous listeners cannot capture them.
     */
    private String kor = "", eng = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return Service.START_STICKY;
        } else {
            tanslateCommand(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void tanslateCommand(final Intent intent) {

        final String complexsentence = intent.getStringExtra("complexsentence");

        // The extra must be set, since contains is called on it directly; text with no line break
        // is treated as English as a whole.
        if (complexsentence.contains("\n")) {
            String[] compsens = complexsentence.split("\n"); //개행 문장분리해서 짤라주고
            String korean = "", english = "";
            int c = compsens.length;

            for (int i = 0; i < c; i++) {
                // A line counts as English when it holds any lowercase a, e, i, o or u. Example:
                // "Hello" goes to english, while "안녕" and an all-uppercase "HI" go to korean.
                if (compsens[i].contains("a") || compsens[i].contains("e") || compsens[i].contains("i") || compsens[i].contains("o") || compsens[i].contains("u")) { //문장 안에 특정알파벳문자열 있으면

                    english = english + "\n" + compsens[i]; //특정알파벳 문자열 있으면 다 영어니까 english에 저장
                } else {
                    // Lines holding "===" or "님에게서 온 메세지" are left out of the Korean text, and
                    // only the part before the first "<" is kept. Example: "안녕<b>" becomes "안녕".
                    if(!compsens[i].contains("===") && !compsens[i].contains("님에게서 온 메세지") ){
                        if(compsens[i].contains("<")){
                            korean = korean + "\n" + compsens[i].split("<")[0];
                        }else {
                            korean = korean + "\n" + compsens[i];
                        }
                    }
                }
            }

            kor = korean;
            eng = english;

            // Shutting down the previous engine before replacing it stops its speech, so a new
            // message cuts off the old one in each language.
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(MyService2.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.KOREAN);
                        tts.speak(kor, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
            });

            if (ttse != null) {
                ttse.shutdown();
            }
            ttse = new TextToSpeech(MyService2.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        ttse.setLanguage(Locale.ENGLISH);
                        ttse.speak(eng, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
            });
        } else {
            // Only the English slot is replaced here; the Korean engine from an earlier start is
            // left untouched.
            if (!complexsentence.contains("http")) {
                if (ttse != null) {
                    ttse.shutdown();
                }
                ttse = new TextToSpeech(MyService2.this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            ttse.setLanguage(Locale.ENGLISH);
                            ttse.speak(complexsentence, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                });
            }
        }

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


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


}

/*
 * Speaks text from start intents through Android text-to-speech, in a language picked by number.
 * MultiLanguage starts it with its kept lines in the "english" extra and a pattern number, which
 * is 6 for its Korean messages. When an intent arrives, the speaker switch is read from shared
 * preferences and the shared patternlanguage field is set. Then, for each of the "korean" and
 * "english" extras, that slot's engine is replaced by a new one that speaks the text once its init
 * callback reports success. onDestroy stops and releases both engines.
 */
package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import java.util.Locale;

public class MyService extends Service {
    /**
     * Two engines: tts voices the "korean" extra and ttse voices the "english" extra, so one start
     * can speak both texts, each on its own engine.
     */
    private TextToSpeech ttse, tts;
    /**
     * Written on each start and read only inside the init callbacks, so the locale used is the
     * value held at the moment an engine finishes initializing.
     */
    private Locale patternlanguage = Locale.ENGLISH;
    private Boolean circle, heart, speaker_on;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts this sticky service after killing it; there
        // is nothing to speak, so it only asks to stay sticky.
        if (intent == null) {
            return Service.START_STICKY;
        } else {
            tanslateCommand(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Both text extras may be absent; a missing patternnumber defaults to 0, which maps to English
     * below.
     */
    private void tanslateCommand(Intent intent) {

        String korean = intent.getStringExtra("korean");
        String english = intent.getStringExtra("english");
        Integer patternnumber = intent.getIntExtra("patternnumber", 0);

        //소리 켜져있는지 확인하는 부분
        SharedPreferences speaker = getSharedPreferences("speaker", MODE_PRIVATE);
        // Sound counts as on unless the "speaker" preference was stored as false; a missing key
        // means on.
        speaker_on = speaker.getBoolean("speaker", true);

        if (speaker_on) {

            // Numbers 0 to 6 each pick a locale and any other value falls back to English.
            // Example: MultiLanguage sends 6 for its Korean messages, which gives Locale.KOREAN.
            switch (patternnumber) {
                case 0:
                    patternlanguage = Locale.ENGLISH;
                    break;
                case 1:
                    patternlanguage = Locale.GERMAN;
                    break;
                case 2:
                    patternlanguage = Locale.ITALIAN;
                    break;
                case 3:
                    patternlanguage = Locale.JAPAN;
                    break;
                case 4:
                    patternlanguage = Locale.CHINA;
                    break;
                case 5:
                    patternlanguage = Locale.FRANCE;
                    break;
                case 6:
                    patternlanguage = Locale.KOREAN;
                    break;
                default:
                    patternlanguage = Locale.ENGLISH;
                    break;

            }

            // A text is spoken only when it is present and contains none of "http", ".pdf",
            // ".txt", ".hwp" or ".epub", so links and file names stay silent.
            if (korean != null) {
                if (!korean.contains("http")) {
                    if (!korean.contains(".pdf")) {
                        if (!korean.contains(".txt")) {
                            if (!korean.contains(".hwp")) {
                                if (!korean.contains(".epub")) {
                                    // The earlier engine in this slot is shut down before being
                                    // replaced, which cuts off its speech and releases it, so only
                                    // the newest Korean text plays.
                                    if (tts != null) {
                                        tts.shutdown();
                                    }
                                    // The engine initializes asynchronously, so speaking waits for
                                    // onInit; any status other than ERROR is taken as ready.
                                    tts = new TextToSpeech(MyService.this, new TextToSpeech.OnInitListener() {
                                        @Override
                                        public void onInit(int status) {
                                            if (status != TextToSpeech.ERROR) {
                                                tts.setLanguage(patternlanguage);

                                                // QUEUE_FLUSH drops anything still queued on this
                                                // engine before the new text is spoken.
                                                tts.speak(korean, TextToSpeech.QUEUE_FLUSH, null, null);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
            if (english != null) {
                if (!english.contains("http")) {
                    if (!english.contains(".pdf")) {
                        if (!english.contains(".txt")) {
                            if (!english.contains(".hwp")) {
                                if (!english.contains(".epub")) {
                                    // Same path as the Korean text but on the separate ttse
                                    // engine, so replacing this one leaves the Korean speech
                                    // running.
                                    if (ttse != null) {
                                        ttse.shutdown();
                                    }
                                    ttse = new TextToSpeech(MyService.this, new TextToSpeech.OnInitListener() {
                                        @Override
                                        public void onInit(int status) {
                                            if (status != TextToSpeech.ERROR) {
                                                ttse.setLanguage(patternlanguage);
                                                ttse.speak(english, TextToSpeech.QUEUE_FLUSH, null, null);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With sound off the texts are dropped rather than kept for later, and only a short
            // notice is shown.
            Toast.makeText(this, "소리가 꺼져있습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Each engine exists only after a start has created it; stop ends current speech and
        // shutdown frees it.
        if (ttse != null) {
            ttse.stop();
            ttse.shutdown();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        Log.d("넘어오나 스피커3", "넘어오나 스피커3");
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started through intents; binding to it is rejected with an
        // exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }


}

/*
 * Speaks one Korean and one English entry, chosen by the "signnumber" string extra of each start
 * command. Each command reads the raw resources naturekorean and naturescript in full, decodes
 * them as UTF-8 and splits them on "//", so an entry may span several lines and entry N of one
 * file pairs with entry N of the other. The chosen pair is saved as "korean/english" under
 * "preproverb" with "preverbswitch" set to true, and two TextToSpeech engines speak it once
 * initialised. An index past the script entries speaks a fixed Korean message.
 */
package com.zenvira.aiamtalk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class MyService5 extends Service {
    private TextToSpeech tts, ttse;
    private String fileContentkorean = "", fileContentscript = "";
    private String korean = "", english = "", preproverb = "";
    private String sign = "";
    private Integer signnumber;

    public MyService5() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null){
            return Service.START_STICKY;
        } else {
            tanslateCommand(intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void tanslateCommand(Intent intent) {
        fileContentkorean = "";
        fileContentscript = "";

        // 1. 한국어를 긁어온다.
        //raw 리소스에서 데이터 읽어오기
        InputStream inputStreamkorean = getResources().openRawResource(R.raw.naturekorean);
        // Chunks of 1024 bytes are appended until read returns -1, collecting the whole resource
        // regardless of its size.
        byte[] bufferkorean = new byte[1024];
        ByteArrayOutputStream baoskorean = new ByteArrayOutputStream();

        int bytesReadkorean ;
        try {
            while ((bytesReadkorean = inputStreamkorean.read(bufferkorean)) != -1) {
                baoskorean.write(bufferkorean, 0, bytesReadkorean);
            }
            inputStreamkorean.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 멀티바이트 문자가 잘리지 않도록 전체를 한 번에 디코딩
        fileContentkorean = new String(baoskorean.toByteArray(), StandardCharsets.UTF_8);
        //데이터 읽은 후 "//"를 기준으로 배열에 저장
        String[] arraykorean = fileContentkorean.split("//");
        // Splitting on "//" keeps newlines inside entries and drops trailing empty strings:
        // "one\n//two//" gives ["one\n", "two"], a count of 2.
        Log.d("자연미션 개수: ", String.valueOf(arraykorean.length));

        // 2. 영어를 긁어온다.
        InputStream inputStreamscript = getResources().openRawResource(R.raw.naturescript);
        byte[] bufferscript = new byte[1024];
        ByteArrayOutputStream baosscript = new ByteArrayOutputStream();

        int bytesReadscript ;
        try {
            while ((bytesReadscript = inputStreamscript.read(bufferscript)) != -1) {
                baosscript.write(bufferscript, 0, bytesReadscript);
            }
            inputStreamscript.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded whole, like the Korean text, so both files are split by the same "//" rule.
        fileContentscript = new String(baosscript.toByteArray(), StandardCharsets.UTF_8);
        //데이터 읽은 후 "//"를 기준으로 배열에 저장
        String[] arrayscript = fileContentscript.split("//");
        Log.d("자연스크립트 개수: ", String.valueOf(arrayscript.length));

        // 3. 나머지 작업을 한다.
        sign = intent.getStringExtra("signnumber");
        // Parsed as a decimal int; "0" picks the first entry of each file.
        signnumber = Integer.parseInt(sign);
        // The bound comes from the script entry count, and the same index is used for the Korean
        // array.
        if (signnumber < arrayscript.length) {
            korean = arraykorean[signnumber];
            english = arrayscript[signnumber];

            SharedPreferences sharedPreproverb = getSharedPreferences("preproverb", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPreproverb = sharedPreproverb.edit();
            // Korean first, then "/", then English, the same order MyService4 uses.
            editorPreproverb.putString("preproverb", korean + "/" + english);  // 키값:preproverb
            editorPreproverb.commit();
            SharedPreferences sharedPrever = getSharedPreferences("preverbswitch", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPrever = sharedPrever.edit();
            editorPrever.putBoolean("preverbswitch", true);
            editorPrever.commit();

            // Korean text containing "http" is not spoken, but the English entry below still is.
            if (korean != null && !korean.contains("http")) {
                if (tts != null) {
                    tts.shutdown();
                }
                // The previous engine was shut down just above; speech starts from onInit, only
                // when the status is not ERROR.
                tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        if (i != TextToSpeech.ERROR) {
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
                // Independent English engine; its QUEUE_FLUSH does not cut off the Korean engine.
                ttse = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        if (i != TextToSpeech.ERROR) {
                            ttse.setLanguage(Locale.ENGLISH);
                            ttse.speak(english, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                });
            }
        } else {
            // Out of range: only the Korean engine is replaced, and no preferences are written.
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.KOREAN);
                        tts.speak("해킹은 민형사상 책임을 질 수 있는 심각한 범죄입니다. 중단하시기 바랍니다. 해킹시 모든 것이 이하람에게 가고 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
            });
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
        // Binding is rejected, so the service is used only through start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

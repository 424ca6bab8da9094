/*
 * Shows the saved translation text from the "pretranslate1" preference in a scrollable view inside
 * a full-screen window. Its buttons reload that text, clear it, share it through an email app, or
 * open FromGptActivity. Settings flags arrive as intent extras and are passed on by the write
 * button, together with worldnum read from "prefnumber". Each button press plays a click sound.
 * Many values are static fields, so they are shared across instances for the life of the process.
 */
package com.zenvira.aiamtalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class PreGptTalkActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        // Stops MyService, not MyService6. stopService has no effect if that service is not
        // running.
        Intent stopservice = new Intent(this, MyService.class);
        stopService(stopservice);
        // MediaPlayer.create returns null when it fails, hence the check before release.
        if (mpclick != null) {
            mpclick.release();
        }
        super.onDestroy();
    }

    static String[] result_sortsentences = new String[7];
    static String[] result_sortsentences_kor = new String[7];
    static String sortsentence;
    static String[] result_sort = new String[7];
    static String[] result_sort_kor = new String[7];
    private String sendsentence;
    static String[] imsi_read;
    static String[] imsi_read2;
    static String[] read;
    static String[] written;
    static String writtenenglish;
    static String writtenkorean;
    private TextToSpeech tts;
    private MediaPlayer mpclick;
    static Integer number;

    private Boolean ck_circle;
    private Boolean ck_heart;
    private Boolean ck_sound;
    private Boolean Login;

    static boolean joeun;

    static boolean world;
    static Integer worldnum; // 월드메모리

    String shared = "pref";
    String shared2 = "world";
    String shared3 = "prefnumber";

    static Integer str_index; // 해석 글자수

    static String pretranslate1;
    static Integer patternnumber; // 패턴 넘버
    static String language; // 패턴 언어
    static Locale patternlanguage = Locale.ENGLISH;
    private String sort;
    private  String sentence; // 패턴 답변 하나
    private  String sentence_total; // 패턴 총 답변
    private  String meaning;
    private  String pretrans;

    static boolean good;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_gpt_talk);

        // The three display flags default to true and the rest to false, so an intent with no
        // extras turns on circle, heart and sound.
        ck_circle=getIntent().getBooleanExtra("ck_circle",true);
        ck_heart=getIntent().getBooleanExtra("ck_heart",true);
        ck_sound=getIntent().getBooleanExtra("ck_sound",true);
        Login=getIntent().getBooleanExtra("login",false);
        world=getIntent().getBooleanExtra("world", false);
        // The "hello" extra is held in joeun and sent back under the same key by the write button.
        joeun=getIntent().getBooleanExtra("hello", false);
        good=getIntent().getBooleanExtra("good", false);

        SharedPreferences pref3 = getSharedPreferences("pretranslate1", MODE_PRIVATE);
        // This is null when nothing has been saved yet; the view then shows no text and the line
        // filtering below is skipped.
        pretranslate1 = pref3.getString("pretranslate1", null);
        SharedPreferences pref = getSharedPreferences("patternnumber", MODE_PRIVATE);
        patternnumber = pref.getInt("patternnumber", 0);
        SharedPreferences pref2 = getSharedPreferences("patternlanguage", MODE_PRIVATE);
        language = pref2.getString("patternlanguage", "영어");
        SharedPreferences pref4 = getSharedPreferences("pretrans", MODE_PRIVATE);
        pretrans = pref4.getString("pretrans", null);
        SharedPreferences pref5 = getSharedPreferences(shared3, MODE_PRIVATE);
        // This value is read from the file named by shared3, and the write button forwards it as
        // "prefnumber".
        worldnum = pref5.getInt("prefnumber", 0);

        TextView tv_pretranslate=findViewById(R.id.tv_pretranslate);
        Button btndelete= findViewById(R.id.btn_delete);
        Button btnemail=findViewById(R.id.btn_emailro);
        Button btnwrite=findViewById(R.id.btn_write);
        Button btnrefresh=findViewById(R.id.btn_refresh);
        TextView tv_titles=findViewById(R.id.tv_titles);

        // A single click sound is shared by all buttons; each listener starts it again.
        mpclick=MediaPlayer.create(this,R.raw.click);

        tv_pretranslate.setMovementMethod(new ScrollingMovementMethod());
        tv_pretranslate.setText(pretranslate1);

        SharedPreferences pref6 = getSharedPreferences("patternlanguage", MODE_PRIVATE);
        SharedPreferences.Editor editor6 = pref6.edit();

        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The LAYOUT flags let content extend under the system bars, and IMMERSIVE_STICKY lets a
        // swipe reveal the bars briefly before they hide again.
        decorView.setSystemUiVisibility(uiOptions);
        // Clearing FLAG_NOT_FOCUSABLE lets the window take input focus; width and height are then
        // set to fill the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

        if (pretranslate1!=null){
            // Keeps only lines without a "===" marker or the "님에게서 온 메세지" header. Each kept line
            // gets a leading newline, so "===\nHi\nBye" becomes "\nHi\nBye".
            String[] result = pretranslate1.split("\n");
            writtenenglish="";
        for (int i = 0; i < result.length; i++) {
            if(!result[i].contains("===")&&!result[i].contains("님에게서 온 메세지")&&writtenenglish!=null) {
                writtenenglish = writtenenglish + "\n" + result[i];
            }
        }
        }

        btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpclick.start();
                // pref3 is the preference read in onCreate. The default applies only when the key
                // is absent, so after the delete button stores "" the view shows empty text
                // instead.
                pretranslate1=pref3.getString("pretranslate1","There are no sentences.");
                tv_pretranslate.setMovementMethod(new ScrollingMovementMethod());
                tv_pretranslate.setText(pretranslate1);
                // Scrolls back to the top so fresh text is not shown at the old scroll offset.
                tv_pretranslate.setScrollY(0);
                if (pretranslate1!=null){
                    String[] result = pretranslate1.split("\n");
                    writtenenglish="";
                    for (int i = 0; i < result.length; i++) {
                        if(!result[i].contains("===")&&!result[i].contains("님에게서 온 메세지")&&writtenenglish!=null) {
                            writtenenglish = writtenenglish + "\n" + result[i];
                        }
                    }
                    // The filtered text is logged, then writtenenglish is reset to "", so after a
                    // refresh it holds no text.
                    Log.d("소트 넘길 문장:",writtenenglish);
                    String sorted=writtenenglish;
                    writtenenglish="";
                }
            }
        });

        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpclick.start();
                // Clears the view and writes "" to three preference files, overwriting the keys
                // rather than removing them.
                tv_pretranslate.setText("");
                SharedPreferences pref = getSharedPreferences("pretranslate1", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("pretranslate1", "");
                // commit writes each file synchronously before the next one.
                editor.commit();
                SharedPreferences pref2 = getSharedPreferences("preday1", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = pref2.edit();
                editor2.putString("preday1", "");
                editor2.commit();
                SharedPreferences pref3 = getSharedPreferences("prename1", MODE_PRIVATE);
                SharedPreferences.Editor editor3 = pref3.edit();
                editor3.putString("prename1", "");
                editor3.commit();
                // The static text holders are reset along with the stored values.
                writtenenglish="";
                writtenkorean="";
            }
        });

        btnemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpclick.start();
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                // An empty recipient list leaves the address for the user to fill in within the
                // mail app.
                String[] address ={};
                email.putExtra(Intent.EXTRA_EMAIL, address);
                email.putExtra(Intent.EXTRA_SUBJECT, "내가 만든 지혜의 책");

                // Sends pretranslate1 as last loaded in onCreate or by refresh. The delete button
                // clears the view but not this field, so the earlier text is still sent until a
                // refresh.
                String sendtext=pretranslate1;

                email.putExtra(Intent.EXTRA_TEXT, sendtext);

                // ACTION_SEND opens whichever app handles text/plain; if no such app exists,
                // startActivity throws ActivityNotFoundException.
                startActivity(email);

            }
        });
        btnwrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpclick.start();
                // Passes on the flags received in onCreate, plus worldnum under "prefnumber"; the
                // "world" and "good" values are not forwarded.
                Intent to_fromgpt=new Intent(PreGptTalkActivity.this, FromGptActivity.class);
                to_fromgpt.putExtra("ck_heart",ck_heart);
                to_fromgpt.putExtra("ck_circle",ck_circle);
                to_fromgpt.putExtra("ck_sound",ck_sound);
                to_fromgpt.putExtra("login",Login);
                to_fromgpt.putExtra("hello",joeun);
                to_fromgpt.putExtra("prefnumber",worldnum);
                startActivity(to_fromgpt);
            }
        });

    }
}

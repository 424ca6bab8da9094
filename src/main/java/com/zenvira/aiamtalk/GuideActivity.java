/*
 * Shows a full-screen help page for the app's chat-and-translation controls, with a scrollable
 * text view as the one place where explanations appear. Each control tapped here hides the soft
 * keyboard, plays a shared click sound and replaces that text with help for the control. Two
 * buttons instead leave for other activities, forwarding flags read from the launching intent and
 * from shared preferences, and may first start a Korean spoken announcement. The current
 * TextToSpeech engine and the click MediaPlayer are fields shared by every listener and released
 * in onDestroy; OnSingleClickListener drops repeat taps on the two buttons that use it.
 */
package com.zenvira.aiamtalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The static fields are class-wide rather than per instance, so values assigned in onCreate stay
 * readable through GuideActivity after this screen closes and are replaced the next time one
 * opens.
 */
public class GuideActivity extends AppCompatActivity {
    String shared = "pref";
    String shared2 = "world";
    String shared3 = "prefnumber";
    private FirebaseFirestore db2 = FirebaseFirestore.getInstance();
    static String pretranslate1;
    static Locale patternlanguage = Locale.ENGLISH;
    static Locale patternlanguage2 = Locale.ENGLISH;
    static String regExp = "^[ㄱ-ㅎ|ㅏ-ㅣ|가-힣\\s\\d`~!@#$%^&*()-_=+.]*$";
    static boolean joeun, world, good;
    /**
     * Matches one or more ASCII digits and nothing else, so an empty string does not match.
     */
    static String regexnumber = "^[0-9]+$";
    static Integer worldnum;
    /**
     * These are boxed Booleans, but each is assigned from a primitive getter in onCreate before
     * any listener can run, so the unboxing in the speech conditions always sees a value.
     */
    private Boolean Login, ck_heart, ck_circle, ck_sound, speaker_on, sound;
    /**
     * Holds at most the latest engine: each announcement shuts the previous one down before
     * creating a new one.
     */
    private TextToSpeech tts;
    private MediaPlayer mediaPlayerclick;
    static String getTime, getDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The three display flags default to true and login defaults to false when the launching
        // intent lacks them; they are passed on unchanged to the next activity.
        ck_circle = getIntent().getBooleanExtra("ck_circle", true);
        ck_heart = getIntent().getBooleanExtra("ck_heart", true);
        ck_sound = getIntent().getBooleanExtra("ck_sound", true);
        Login = getIntent().getBooleanExtra("login", false);
        // The world, hello and good values taken here are overwritten further down by the stored
        // preference values, so the intent values only last until then.
        world = getIntent().getBooleanExtra("world", false);
        joeun = getIntent().getBooleanExtra("hello", false);
        good = getIntent().getBooleanExtra("good", false);
        // Read from the "prefnumber" preferences file with 0 as default; it is read again below
        // with the same file and key.
        worldnum = getSharedPreferences(shared3, 0).getInt("prefnumber", 0);

        Button btnTranslate = findViewById(R.id.btn_translate);
        Button btnSend = findViewById(R.id.btn_send); // 대답번역
        Button btnText = findViewById(R.id.btn_text);
        Button btnSimpoto = findViewById(R.id.btn_simpoto); // 오늘삭제
        Button btnNewmission = findViewById(R.id.btn_newmission);
        Button btnMain = findViewById(R.id.btn_main);
        Button btnSimpomission = findViewById(R.id.btn_simpomission);
        Button btnStop = findViewById(R.id.btn_stop); //영작질문
        Button btnPause = findViewById(R.id.btn_pause);
        CheckBox ckKatalkEng = findViewById(R.id.ck_katalkEng);
        // Although named for Korean, this field holds the view with id et_english; the handlers
        // here use it only for its window token when hiding the keyboard.
        EditText et_korean = findViewById(R.id.et_english);

        TextView txt_diary = findViewById(R.id.txt_diary);
        TextView txtJumsu = findViewById(R.id.txt_jumsu);
        TextView txtDay = findViewById(R.id.txt_day);

        // One player is reused by every handler for the click sound and released in onDestroy.
        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);

        // Hides both the status bar and the navigation bar; with the sticky immersive flag a swipe
        // shows them briefly and they hide again without the app doing anything.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clearing FLAG_NOT_FOCUSABLE lets the window take focus so the text field can raise a
        // keyboard, and the MATCH_PARENT size makes the window fill the screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        txt_diary.setMovementMethod(new ScrollingMovementMethod());
        // The two patterns set no locale, so the device default applies; for example a moment at
        // 14:05:09 yields getTime "14시 05분 09초", and getDay puts the year, month and day between
        // "===" marks.
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        SimpleDateFormat yymmdd = new SimpleDateFormat("===yyyy년 MM월 dd일===");
        SimpleDateFormat hhmmss = new SimpleDateFormat("HH시 mm분 ss초");
        getTime = hhmmss.format(date);
        getDay = yymmdd.format(date);
        joeun = getSharedPreferences("hello", 0).getBoolean("hello", false);
        good = getSharedPreferences("good", 0).getBoolean("good", false);
        world = getSharedPreferences(shared2, 0).getBoolean("world", false);
        worldnum = getSharedPreferences(shared3, 0).getInt("prefnumber", 0);
        // Stays null when nothing has been saved under this key.
        pretranslate1 = getSharedPreferences("pretranslate1", MODE_PRIVATE).getString("pretranslate1", null);

        // Both default to true, so the announcement plays unless a stored preference has turned
        // one of them off.
        speaker_on = getSharedPreferences("speaker", MODE_PRIVATE).getBoolean("speaker", true);
        sound = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("sound", true);

        txtDay.setText("챗GPT톡 사용법");
        // Initial help text: a numbered walkthrough of the controls in the order they are meant to
        // be pressed.
        txt_diary.setText("아래 각각의 버튼을 누르면 설명이 나옵니다.\n주요 사용법은 아래와 같습니다. 순번대로 누르세요.\n\n1.'질문을 입력해 주세요.'난에 한글이든 영문을 입력합니다.\n2. 영문을 입력했다면 '영어질문'버튼을 누릅니다.\n3. 한글을 입력했다면 '질문통역'을 누릅니다.\n4. '질문통역'을 눌렀다면 반드시 '국어질문'을 누릅니다.\n5. 챗GTP가 대답을 하면 '대답통역'을 누르고 통역을 보고 들을 수 있습니다.\n※ 반드시 답변이 들리고 나서 눌러야 합니다. 일찍 누르면 이전 답변이 들리는 점 주의 바랍니다.\n\n6. '대답통역' 누른 후에는 영문과 한글을 번갈아 가며 들을 수 있는 '영한읽기'를 누릅니다.\n7.'여기를 짧게 누르면 영한대역을 카톡으로 보냄'을 누르면 카톡으로 방금 전 들은 영한대역 문장을 보낼 수 있게 됩니다.\n8. '오늘삭제'를 누르면 오늘 검색한 것만 삭제가 됩니다.\n9. '여기를 누르면 답변 다시듣기'를 누르면 다시 음성을 들을 수 있습니다. \n10. 영문이 적힌 텍스트박스를 살짝 터치하면 음성이 중지됩니다. \n11. 영문이 적힌 박스를 오래 누르고 있으면 문장의 맨 아랫줄로 이동합니다.");
        btnSimpomission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // The login flag is read from preferences at click time, so the value forwarded is
                // the latest stored one, not the one from the launching intent.
                SharedPreferences prefs1 = getSharedPreferences("login", 0);
                Login = prefs1.getBoolean("login", false);
                // The announcement is spoken only when both speaker and sound are on and the hello
                // flag is false; in every other case the activity switch happens silently.
                if (speaker_on && sound && !joeun) {
                    // Shutting down the earlier engine before creating another keeps only one
                    // engine bound at a time.
                    if (tts != null) {
                        tts.shutdown();
                    }
                    // The engine starts up asynchronously and calls onInit afterwards, by which
                    // point the field already holds this new engine, so the callback speaks
                    // through it.
                    tts = new TextToSpeech(GuideActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            // Any status other than ERROR is treated as ready; the spoken text is
                            // in Korean, so the language is set first.
                            if (status != TextToSpeech.ERROR) {
                                tts.setLanguage(Locale.KOREAN);
                                // QUEUE_FLUSH drops anything already queued on this engine before
                                // the announcement starts.
                                tts.speak("특별반 비긴어게인 특별 가격 이벤트가 진행 중입니다. 화면 하단의 챗쥐피티토킹 문자 추가 누르시고 확인바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                            }
                        }
                    });
                }
                // The next activity starts at once without waiting for the speech; the engine
                // keeps talking over it until this activity's onDestroy shuts it down.
                Intent intent = new Intent(GuideActivity.this, FromGptActivity.class);
                intent.putExtra("ck_heart", ck_heart);
                intent.putExtra("ck_circle", ck_circle);
                intent.putExtra("ck_sound", ck_sound);
                intent.putExtra("login", Login);
                intent.putExtra("hello", joeun);
                // The number is forwarded under the same "prefnumber" key it is stored under; the
                // world and good flags are not forwarded.
                intent.putExtra("prefnumber", worldnum);
                startActivity(intent);
            }
        });
        // Uses the debounced listener, so a second tap within 600 ms of the previous one changes
        // nothing.
        btnStop.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();

                txt_diary.setText("'영어질문' 버튼은 '질문을 입력해 주세요'란에 영어로 질문을 입력한 후에 누릅니다. 조금 후 챗GPT가 답변을 해줍니다.\n\n이후 번역을 듣고 싶다면 '대답통역'을 누르세요.");
            }
        });
        // A short tap stops any speech and shuts the engine down; a later announcement checks the
        // field and builds a fresh engine.
        txt_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                }
                txt_diary.setText("영어 문장이 나오는 텍스트 박스를 누르면 나오는 음성이 멈추게 됩니다. \n\n이후 영어음성을 다시 듣고 싶다면 '여기를 누르면 답변 다시듣기'를 누르세요.");
            }
        });

        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'국어질문' 버튼은 '질문을 입력해 주세요'란에 국어로 질문을 입력한 후에 먼저 '대답통역' 버튼을 누른 후에 동시통역기가 번역을 해주고 나서 누릅니다.\n\n※ 반드시 '대답통역' 후에 눌러야 합니다.");
            }
        });
        // Same announcement and forwarded extras as the button above, but leads to MainActivity.
        btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs1 = getSharedPreferences("login", 0);
                Login = prefs1.getBoolean("login", false);
                mediaPlayerclick.start();
                if (speaker_on && sound && !joeun) {
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(GuideActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status != TextToSpeech.ERROR) {
                                tts.setLanguage(Locale.KOREAN);
                                tts.speak("특별반 비긴어게인 특별 가격 이벤트가 진행 중입니다. 화면 하단의 챗쥐피티토킹 문자 추가 누르시고 확인바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                            }
                        }
                    });
                }
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                intent.putExtra("ck_heart", ck_heart);
                intent.putExtra("ck_circle", ck_circle);
                intent.putExtra("ck_sound", ck_sound);
                intent.putExtra("login", Login);
                intent.putExtra("hello", joeun);
                intent.putExtra("prefnumber", worldnum);
                startActivity(intent);
            }
        });
        ckKatalkEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'카톡영어' 체크박스 버튼은 영어로 동시통역된 내 질문을 카톡으로 공유할 때 보냅니다. \n\n이 체크 박스를 표시한 후에 '질문통역' 버튼을 오래 누르고 있으면 카톡으로 보낼 수 있습니다.\n\n※ 챗GPT의 답변이 아니고 내 질문이 번역된 것이 보내지게 됩니다.");
            }
        });
        btnTranslate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'카톡영어' 체크박스 버튼은 영어로 동시통역된 내 질문을 카톡으로 공유할 때 보냅니다. \n\n이 체크 박스를 표시한 후에 '질문통역' 버튼을 오래 누르고 있으면 카톡으로 보낼 수 있습니다.\n\n※ 챗GPT의 답변이 아니고 내 질문이 번역된 것이 보내지게 됩니다.");
                // Returning true consumes the long press, so the click listener below does not
                // replace this text when the finger lifts.
                return true;
            }
        });
        // Returning false lets the click listener below also fire on release, so a long press
        // plays the click sound twice and sets the same text again.
        btnNewmission.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("이 버튼을 짧게 누르면 챗GPT의 영한대역 답변을 카톡으로 공유할 때 보냅니다. \n\n※ 이 버튼을 길게 누르면 동시통역된 내 질문을 카톡으로 공유할 때 보냅니다.");
                return false;
            }
        });
        btnNewmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("이 버튼을 짧게 누르면 챗GPT의 영한대역 답변을 카톡으로 공유할 때 보냅니다. \n\n※ 이 버튼을 길게 누르면 동시통역된 내 질문을 카톡으로 공유할 때 보냅니다.");
            }
        });
        // Like the remaining help handlers, this only hides the keyboard, plays the click and
        // swaps the help text.
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'영한읽기' 버튼을 짧게 누르면 챗GPT의 영한대역 답변을 영어와 국어로 번갈아 가며 들을 수 있습니다. \n\n※ 이 버튼을 누르고 중단할 수는 없습니다. 음성을 멈추게 할 수 없으니 휴대폰 측면의 볼륨장치로 볼륨을 조절하세요.");
            }
        });
        txtJumsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'여기를 누르면 답변 다시듣기' 버튼을 짧게 누르면 챗GPT의 답변을 영어로 들을 수 있습니다. \n\n※ 영어음성 듣기를 중단하려면 바탕화면의 영문텍스트 박스를 살짝 터치 바랍니다.");
            }
        });
        btnSimpoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();

                txt_diary.setText("'오늘삭제'버튼을 짧게 누르면 오늘 지금까지 챗GPT로 주고 받은 모든 대화가 삭제가 됩니다.  \n\n※ 삭제된 것은 복구될 수 없사오니 신중히 누르시기 바랍니다. \n※누르시기 전에 최상단에 오늘 날짜를 누르면 카톡으로 보내어 백업을 할 수 있습니다.");
            }
        });
        txtDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("이 영문 텍스트 박스를 짧게 터치하면 챗GPT의 영어 음성듣기를 중단할 수 있습니다. \n\n※ 영어음성 듣기를 다시 시작하려면 아래 노란 박스('여기를 누르면 답변 다시듣기'또는 한글 해석 부분)을 살짝 터치 바랍니다.");
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'대답통역' 버튼을 짧게 누르면 챗GPT의 영어 답변을 국어로 번역해서 들을 수 있습니다. \n\n※ 이 버튼은 반드시 챗GPT가 답변을 한 후에 눌러야 제대로 작동이 됩니다. 이점 반드시 유의 바랍니다.\n이 버튼을 한 번 더 누르게 되면 화면 상단에는 영문이 하단에는 번역이 보입니다.\n하단의 한글 번역 때문에 영문이 안 보일 경우 하단의 한글 번역 텍스트 박스를 누르세요.");
            }
        });
        // Same button as the long-press handler above; short taps go through the 600 ms debounce,
        // long presses show the share help instead.
        btnTranslate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_korean.getWindowToken(), 0);
                mediaPlayerclick.start();
                txt_diary.setText("'질문통역' 버튼을 짧게 누르면 챗GPT로 질문할 국어 문장을 영어로 동시통역 됩니다.\n\n※ 이렇게 영어로 바꾸어 질문하는 이유는 챗GPT의 전체 데이터의 1.5%만 영문이기 때문에 정확한 답변을 듣기 위해서는 영어로 질문해야 하기 때문입니다.\n그리고 이렇게 함으로 영어가 학습이 아니라 도구로 사용되어지기에 사투리처럼 저절로 영어가 습득되게 됩니다.");
            }
        });
        txt_diary.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mediaPlayerclick.start();
                txt_diary.setText("여기 영어 문장이 나오는 텍스트 박스를 길게 누르면 오늘 검색한 문장들의 맨 아랫줄로 이동하게 됩니다. \n\n여기 영어 문장이 나오는 텍스트 박스를 짧게 누르면 나오는 음성이 멈추게 됩니다. 이후 영어음성을 다시 듣고 싶다면 '여기를 누르면 답변 다시듣기'를 누르세요.");
                // Returning true keeps the click handler, which stops speech and shows its own
                // text, from running on release.
                return true;
            }
        });
    }
  /**
   * Scrolls so the last line sits at the bottom edge; getLayout() is non-null only once the view
   * has been laid out. Example: 40 lines of 50 px give a last-line bottom of 2000; with a 600 px
   * view the scroll is 1400, while text shorter than the view gives a value of 0 or less and
   * resets to the top.
   */
  private void scrollBottom(TextView textView) {
      int scrollAmount = textView.getLayout().getLineTop(textView.getLineCount()) - textView.getHeight();
      // if there is no need to scroll, scrollAmount will be <=0
      if (scrollAmount > 0)
          textView.scrollTo(0, scrollAmount);
      else
          textView.scrollTo(0, 0);
  }
    // 600ms 안에 다시 누른 클릭은 무시
    public abstract class OnSingleClickListener implements View.OnClickListener {
        /**
         * Interval in milliseconds; a tap counts only when strictly more than this has passed
         * since the previous tap.
         */
        private static final long MIN_CLICK_INTERVAL = 600;
        /**
         * Each listener instance keeps its own time, so the debounce is per button; starting at 0
         * means the first tap passes, since uptime is already past 600 ms by the time anything can
         * be tapped.
         */
        private long mLastClickTime = 0;

        public abstract void onSingleClick(View v);

        /**
         * Declared final so subclasses supply onSingleClick and cannot skip the timing check.
         */
        @Override
        public final void onClick(View v) {
            // uptimeMillis counts from boot and does not jump when the wall clock is changed.
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;
            // The time is saved even for ignored taps, so steady rapid tapping stays suppressed.
            // Example: taps at 1000, 1400, 1800 and 2500 ms run the first, ignore the next two
            // (400 ms gaps each) and run the last (700 ms gap).
            mLastClickTime = currentClickTime;

            if (elapsedTime > MIN_CLICK_INTERVAL) {
                onSingleClick(v);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the speech engine and media player here frees both; the null checks cover an
        // engine never created and a player that could not be created.
        if (tts != null) {
            tts.shutdown();
        }
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        // The base class is called last, after this activity's own resources are released.
        super.onDestroy();
    }
}

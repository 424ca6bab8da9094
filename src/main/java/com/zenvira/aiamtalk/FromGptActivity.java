/*
 * Runs a question-and-answer screen: the typed English, or Korean first translated to English,
 * goes to the chat API on a worker thread, and each answer is appended as a Q/A pair to today's
 * part of pref "pretranslate1", shown, and handed to MyService to speak. The listeners share state
 * through question_eng, answer and answer_kor: '질문통역' fills question_eng, each new answer resets
 * answer_kor to null, and '대답통역' fills it on its first press. Every network call here runs on a
 * new thread, and its result comes back through runOnUiThread before any view or field is touched.
 * The two leaving buttons pass on the received extras, except login, which is reread from prefs.
 */
package com.zenvira.aiamtalk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.aiamtalk.databinding.ActivityFromGptBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The ChatGPT talk: asks the chat API in English (typed, or translated from Korean), shows, speaks
 * and records each answer in pref "pretranslate1", translates the answer into Korean and shares by
 * KakaoTalk. GuideActivity explains each control.
 */
public class FromGptActivity extends AppCompatActivity {
    private ActivityFromGptBinding binding;
    private MediaPlayer mediaPlayerclick;
    /**
     * Ck_heart, ck_circle and ck_sound are only passed on by leave(); Login is overwritten from
     * the "login" pref before each use.
     */
    private Boolean Login, ck_heart, ck_circle, ck_sound;
    private boolean joeun;
    /**
     * Worldnum and joeun are passed back out by leave() under the same keys they came in with,
     * "prefnumber" and "hello".
     */
    private int worldnum;
    /**
     * Built once in onCreate, so a screen left open past midnight keeps recording and searching
     * under the day it was opened.
     */
    private String getDay;
    // The question '질문통역' made, the last answer and its Korean translation.
    private String question_eng, answer, answer_kor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFromGptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no extras, the three display flags default to true and login and hello to false.
        ck_circle = getIntent().getBooleanExtra("ck_circle", true);
        ck_heart = getIntent().getBooleanExtra("ck_heart", true);
        ck_sound = getIntent().getBooleanExtra("ck_sound", true);
        Login = getIntent().getBooleanExtra("login", false);
        joeun = getIntent().getBooleanExtra("hello", false);
        worldnum = getIntent().getIntExtra("prefnumber", 0);

        // One player is created here and reused by click() for every control's sound.
        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);

        // Hides the status and navigation bars; with the sticky immersive flag, a swipe shows them
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clearing FLAG_NOT_FOCUSABLE keeps the window able to take focus, so et_english can raise
        // the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // Lets txt_diary scroll on drag, since it may hold the whole day's talk.
        binding.txtDiary.setMovementMethod(new ScrollingMovementMethod());
        // The text of this date line is searched for in the record, so it must match exactly what
        // record() wrote earlier the same day.
        getDay = new SimpleDateFormat("===yyyy년 MM월 dd일===").format(new Date(System.currentTimeMillis()));
        binding.txtDay.setText(getDay);
        // Shows today's talk so far, or nothing before today's first answer.
        binding.txtDiary.setText(today());

        binding.btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                // Sends the field's text as English, unchanged; ask() rejects an empty question.
                ask(binding.etEnglish.getText().toString().trim());
            }
        });
        binding.btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                // The same input field is read here as Korean to be translated.
                String korean = binding.etEnglish.getText().toString().trim();
                if (korean.isEmpty()) {
                    Toast.makeText(FromGptActivity.this, "질문을 입력해 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        String english = Tomulti.translate("ko", "en", korean);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (english == null) {
                                    Toast.makeText(FromGptActivity.this, "통역하지 못했습니다. 다시 눌러 주세요.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Only a successful translation replaces question_eng, so after a
                                // failure btn_pause still asks the last good question.
                                question_eng = english;
                                binding.txtDiary.setText(english);
                                speak(english, 0);
                            }
                        });
                    }
                }.start();
            }
        });
        // Shares the translated question when '카톡영어' is checked; otherwise the press goes on
        // to the click above when the finger lifts.
        binding.btnTranslate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the press unconsumed, so it ends as the ordinary click.
                if (!binding.ckKatalkEng.isChecked()) {
                    return false;
                }
                click();
                // Share() shows a toast instead when no question has been translated yet.
                share(question_eng);
                return true;
            }
        });
        binding.btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                if (question_eng == null) {
                    Toast.makeText(FromGptActivity.this, "먼저 '질문통역'을 눌러 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks the stored translation, not the field, so the translated question can be
                // asked again without retyping.
                ask(question_eng);
            }
        });
        // First press translates the answer; later presses show the answer in txt_diary and its
        // translation in txt_jumsu below.
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                if (noAnswer()) {
                    return;
                }
                // A cached translation is reused, so the same answer is translated once; ask()
                // sets answer_kor back to null for each new answer.
                if (answer_kor != null) {
                    binding.txtDiary.setText(answer);
                    binding.txtJumsu.setText(answer_kor);
                    return;
                }
                // Copies the answer at press time, so the thread translates this answer even if a
                // new one arrives while it runs.
                String english = answer;
                new Thread() {
                    @Override
                    public void run() {
                        String korean = Tomulti.translate("en", "ko", english);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (korean == null) {
                                    Toast.makeText(FromGptActivity.this, "통역하지 못했습니다. 다시 눌러 주세요.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                answer_kor = korean;
                                binding.txtDiary.setText(korean);
                                speak(korean, 6);
                            }
                        });
                    }
                }.start();
            }
        });
        binding.btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                if (noAnswer()) {
                    return;
                }
                // MyService2 gets the English answer, plus its Korean lines once they exist, under
                // "complexsentence".
                Intent intent = new Intent(FromGptActivity.this, MyService2.class);
                intent.putExtra("complexsentence", pair());
                startService(intent);
            }
        });
        binding.btnNewmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                share(pair());
            }
        });
        // Returning true consumes the press, so the short-press share of pair() does not also run.
        binding.btnNewmission.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                click();
                share(question_eng);
                return true;
            }
        });
        binding.btnSimpoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                // Only the record and the display are cleared; answer and question_eng stay, so
                // replay, translate and share still work on the last answer.
                Tomulti.deleteToday(FromGptActivity.this, "pretranslate1", "preday1", getDay);
                binding.txtDiary.setText("");
            }
        });
        binding.txtDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                // Tapping the date shares today's whole talk; share() shows a toast when there is
                // none.
                share(today());
            }
        });
        binding.txtJumsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                if (!noAnswer()) {
                    speak(answer, 0);
                }
            }
        });
        binding.txtDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                // Tapping the talk stops both speaking services.
                stopService(new Intent(FromGptActivity.this, MyService.class));
                stopService(new Intent(FromGptActivity.this, MyService2.class));
            }
        });
        binding.txtDiary.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                click();
                // Long press jumps to the end of the talk, where the newest answer is.
                scrollBottom(binding.txtDiary);
                return true;
            }
        });
        binding.btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                leave(MainActivity.class);
            }
        });
        binding.btnSimpomission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
                leave(GuideActivity.class);
            }
        });
    }

    /** Hides the keyboard and plays the click sound, as every control does first. */
    private void click() {
        // Uses et_english's window token, as the keyboard is raised for that field.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etEnglish.getWindowToken(), 0);
        mediaPlayerclick.start();
    }

    /** Today's part of pref "pretranslate1", from today's date line on; "" when there is none. */
    private String today() {
        return Tomulti.todayPart(this, "pretranslate1", getDay);
    }

    /**
     * Sends the question to the chat API on a worker thread; the answer is recorded, shown with
     * the rest of today's talk and spoken in English.
     */
    private void ask(String question) {
        // The stored value, not the one this screen was started with.
        Login = getSharedPreferences("login", MODE_PRIVATE).getBoolean("login", false);
        // The login check comes first, so a logged-out user sees the login toast even with an
        // empty question.
        if (!Login) {
            Toast.makeText(this, "로그인 후에 질문할 수 있습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (question.isEmpty()) {
            Toast.makeText(this, "질문을 입력해 주세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread() {
            @Override
            public void run() {
                String reply = chat(question);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply == null) {
                            Toast.makeText(FromGptActivity.this, "챗GPT가 답변하지 못했습니다. 다시 질문해 주세요.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A new answer invalidates the cached translation, so the next '대답통역'
                        // press translates again.
                        answer = reply;
                        answer_kor = null;
                        binding.txtJumsu.setText("여기를 누르면 답변 다시듣기");
                        // Appends a "Q: …" line and an "A: …" line; "preday1" decides whether
                        // today's date line must be written before them.
                        Tomulti.record(FromGptActivity.this, "pretranslate1", "preday1", getDay, "Q: " + question, "A: " + reply);
                        // Rereads today's part from the record instead of appending to the view,
                        // so the display always matches what is stored.
                        binding.txtDiary.setText(today());
                        speak(reply, 0);
                    }
                });
            }
        }.start();
    }

    /** Asks the chat API; returns the answer, or null when the request fails. */
    private static String chat(String question) {
        // Every failure, whether network, a non-200 status or an unexpected JSON shape, ends as
        // null in the catch or through answer().
        try {
            // The system property "openai.api" can replace the base host; otherwise the default is
            // used.
            String apiURL = System.getProperty("openai.api", "https://api.openai.com") + "/v1/chat/completions";
            HttpURLConnection con = (HttpURLConnection) new URL(apiURL).openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            con.setRequestProperty("Authorization", "Bearer YOUR_API_KEY");
            // The body holds a single user message and no earlier turns, so each question is asked
            // without the talk's history.
            JSONObject body = new JSONObject()
                    .put("model", "gpt-3.5-turbo")
                    .put("messages", new JSONArray().put(new JSONObject().put("role", "user").put("content", question)));
            // Output must be enabled before getOutputStream() for the POST body to be sent.
            con.setDoOutput(true);
            OutputStream wr = con.getOutputStream();
            wr.write(body.toString().getBytes("UTF-8"));
            wr.close();
            String response = Tomulti.answer(con);
            // Takes the first choice's message content, trimmed of surrounding whitespace.
            return response == null ? null : new JSONObject(response).getJSONArray("choices").getJSONObject(0)
                    .getJSONObject("message").getString("content").trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows a toast and returns true when nothing has been asked yet; callers return early on
     * true.
     */
    private boolean noAnswer() {
        if (answer == null) {
            Toast.makeText(this, "먼저 챗GPT에게 질문해 주세요.", Toast.LENGTH_SHORT).show();
        }
        return answer == null;
    }

    /** The English answer followed by its Korean lines once '대답통역' made them. */
    private String pair() {
        // For example, answer "Hi" and answer_kor "안녕" give "Hi\n안녕"; before translation only the
        // answer is returned.
        return answer_kor == null ? answer : answer + "\n" + answer_kor;
    }

    /** MyService speaks it: patternnumber 0 in English, 6 in Korean. */
    private void speak(String text, int patternnumber) {
        // Extra "english" carries the text whatever its language; patternnumber selects the voice.
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra("english", text);
        intent.putExtra("patternnumber", patternnumber);
        startService(intent);
    }

    private void share(String text) {
        // Null or empty text gets a toast instead of an empty share.
        if (text == null || text.isEmpty()) {
            Toast.makeText(this, "보낼 내용이 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Restricting the intent to one package skips the chooser; startActivity throws
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.kakao.talk");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "카카오톡이 설치되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    private void leave(Class<?> screen) {
        // Rereads login so the next screen gets the current login state, not the one this screen
        // started with.
        Login = getSharedPreferences("login", MODE_PRIVATE).getBoolean("login", false);
        Intent intent = new Intent(this, screen);
        intent.putExtra("ck_heart", ck_heart);
        intent.putExtra("ck_circle", ck_circle);
        intent.putExtra("ck_sound", ck_sound);
        intent.putExtra("login", Login);
        intent.putExtra("hello", joeun);
        intent.putExtra("prefnumber", worldnum);
        startActivity(intent);
    }

    private void scrollBottom(TextView textView) {
        // GetLineTop(lineCount) is the bottom of the last line; e.g. 1200 px of text in a 500 px
        // view gives 700, scrolling the last line to the bottom edge.
        int scrollAmount = textView.getLayout().getLineTop(textView.getLineCount()) - textView.getHeight();
        // if there is no need to scroll, scrollAmount will be <=0
        if (scrollAmount > 0)
            textView.scrollTo(0, scrollAmount);
        else
            textView.scrollTo(0, 0);
    }
}

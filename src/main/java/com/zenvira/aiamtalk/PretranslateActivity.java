/*
 * Shows the saved translation log from the "pretranslate" preference in a scrolling view and lets
 * the user refresh it, clear it, email it, open FromKoreaActivity, and hear the sentences of one
 * language spoken. The language button cycles a number 0–5 stored in the "patternnumber"
 * preference and mirrors the matching language name into "patternlanguage". The listen handler
 * reads that number back, keeps only log lines of the form sentence//code, and sorts them into
 * seven static slots by code. It turns slots 0–5 into speech text and display text, and hands the
 * chosen slot to a newly built TextToSpeech engine. The static fields are shared by every instance
 * of this activity.
 */
package com.zenvira.aiamtalk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class PretranslateActivity extends AppCompatActivity {
    /**
     * Log text without lines containing "===" or 님에게서 온 메세지; each kept line is prefixed by a
     * newline, so the text starts with "\n".
     */
    static String writtenenglish;
    /**
     * written holds the log split into lines at the start of each playback.
     */
    static String[] read, written;
    /**
     * Per-language accumulators for one playback, indexed 0 en, 1 de, 2 it, 3 ja, 4 zh-CN, 5 fr, 6
     * ko and any other code; a null slot's first append yields text starting with "null\n".
     */
    static String[] result_sortsentences = new String[7];
    /**
     * Speech text for slots 0–5 after cleanup; the entry at index number is what gets spoken.
     */
    static String[] result_sort = new String[7];
    /**
     * Same slots as result_sortsentences, but each entry is a bullet line "• sentence (meaning)"
     * for the on-screen listing.
     */
    static String[] result_sortsentences_kor = new String[7];
    /**
     * Display counterpart of result_sort, filled by the same copy-out loop.
     */
    static String[] result_sort_kor = new String[7];
    /**
     * pretranslate caches the whole log as last read from preferences; language is the Korean
     * language name used in button labels and the listening header.
     */
    static String pretranslate, sortsentence, language;
    /**
     * patternnumber is the selected language index; number is its copy taken when playback starts
     * and used as the slot index; str_index is the position of the first "<" in a meaning.
     */
    static Integer patternnumber, number, str_index;
    static String writtenkorean;
    /**
     * Rebuilt on every playback after the previous engine is stopped and shut down; onDestroy
     * shuts down the last one.
     */
    private TextToSpeech tts;
    /**
     * Click sound started at the beginning of every button handler.
     */
    private MediaPlayer mediaPlayerclick;
    /**
     * sentence and meaning hold the current line's text and its paired meaning across loop
     * iterations; sentence_total is the text handed to the engine; pretrans collects the log lines
     * containing "//".
     */
    private String sentence, sendsentence, meaning, sentence_total, sort, pretrans;
    /**
     * imsi_read holds the two halves of a sentence//code line.
     */
    static String[] imsi_read, imsi_read2;
    /**
     * Locale the engine is switched to in onInit; set from the language number when playback
     * starts.
     */
    static Locale patternlanguage = Locale.ENGLISH;

    @Override
    protected void onDestroy() {
        // Stops the background service, then frees the speech engine and click player before the
        // superclass teardown; tts stays null if nothing was ever played.
        Intent intent2 = new Intent(this, MyService.class);
        stopService(intent2);
        if (tts != null) {
            tts.shutdown();
        }
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pretranslate);

        SharedPreferences pretranslatePrefs = getSharedPreferences("pretranslate", MODE_PRIVATE);
        pretranslate = pretranslatePrefs.getString("pretranslate",null);

        SharedPreferences patternSP=getSharedPreferences("patternnumber", MODE_PRIVATE);
        // Defaults to 0, the English slot, when no language has been stored yet.
        patternnumber=patternSP.getInt("patternnumber",0);

        SharedPreferences pattern_language = getSharedPreferences("patternlanguage", MODE_PRIVATE);
        // Read before the switch below rewrites this preference, so language keeps the previously
        // stored name until a button handler assigns it.
        language = pattern_language.getString("patternlanguage","영어");

        SharedPreferences pretrans_prefer = getSharedPreferences("pretrans", MODE_PRIVATE);
        pretrans = pretrans_prefer.getString("pretrans",null);

        TextView tv_pretranslate = (TextView)findViewById(R.id.tv_pretranslate);

        Button btn_delete = (Button)findViewById(R.id.btn_delete);
        Button btn_emailro = (Button)findViewById(R.id.btn_emailro);
        // The listen button has the id btn_write; its label doubles as the play/stop state checked
        // in its handler.
        Button btn_hearing = (Button)findViewById(R.id.btn_write);
        Button btn_refresh = (Button)findViewById(R.id.btn_refresh);
        Button btn_language = (Button)findViewById(R.id.btn_language);
        Button btn_tr=(Button)findViewById(R.id.btn_tr);

        TextView tv_titles=(TextView)findViewById(R.id.tv_titles);

        mediaPlayerclick=MediaPlayer.create(PretranslateActivity.this,R.raw.click);

        // Lets a long log scroll inside the view; a null log shows as an empty view.
        tv_pretranslate.setMovementMethod(new ScrollingMovementMethod());
        tv_pretranslate.setText(pretranslate);
        SharedPreferences.Editor pattern_language_editor = getSharedPreferences("patternlanguage", MODE_PRIVATE).edit();
        // Brings the patternlanguage preference and the listen labels in line with the stored
        // number; values outside 0–5 are treated as English, and commit writes synchronously.
        switch (patternnumber) {
            case 0:
                pattern_language_editor.putString("patternlanguage", "영어");
                pattern_language_editor.commit();
                btn_hearing.setText("영어듣기");
                tv_titles.setText("전체 영어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            case 1:
                pattern_language_editor.putString("patternlanguage", "독일어");
                pattern_language_editor.commit();
                btn_hearing.setText("독어듣기");
                tv_titles.setText("전체 독일어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            case 2:
                pattern_language_editor.putString("patternlanguage", "이탈리아어");
                pattern_language_editor.commit();
                btn_hearing.setText("이태리어듣기");
                tv_titles.setText("전체 이태리어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            case 3:
                pattern_language_editor.putString("patternlanguage", "일본어");
                pattern_language_editor.commit();
                btn_hearing.setText("일어듣기");
                tv_titles.setText("전체 일본어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            case 4:
                pattern_language_editor.putString("patternlanguage", "중국어");
                pattern_language_editor.commit();
                btn_hearing.setText("중국어듣기");
                tv_titles.setText("전체 중국어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            case 5:
                pattern_language_editor.putString("patternlanguage", "프랑스어");
                pattern_language_editor.commit();
                btn_hearing.setText("불어듣기");
                tv_titles.setText("전체 프랑스어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
            default:
                pattern_language_editor.putString("patternlanguage", "영어");
                pattern_language_editor.commit();
                btn_hearing.setText("영어듣기");
                tv_titles.setText("전체 영어 청취");
                btn_language.setTextColor(Color.parseColor("#FF009688"));
                break;
        }

        // Drops lines containing "===" or 님에게서 온 메세지 and joins the rest with a leading newline
        // each, so "===\nA\nB" becomes "\nA\nB".
        if(pretranslate!=null) {
            String[] redwith = pretranslate.split("\n");
            writtenenglish = "";
            for (int u = 0; u < redwith.length; u++) {
                if (!redwith[u].contains("===") && !redwith[u].contains("님에게서 온 메세지") && writtenenglish!=null) {
                    writtenenglish = writtenenglish + "\n" + redwith[u];
                }
            }
        }

        btn_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Playback in progress is stopped because its engine was set up for the previous
                // language.
                if (tts!=null) {
                    tts.stop();
                    tts.shutdown();
                }
                // Starts from the stored value rather than the field, then wraps: 5 becomes 6, and
                // 6 % 6 gives 0, back to English.
                patternnumber = patternSP.getInt("patternnumber", 0);
                patternnumber++;
                patternnumber = patternnumber % 6;
                // Stored at once so the listen handler, which rereads this preference, picks up
                // the new choice.
                SharedPreferences.Editor pref = getSharedPreferences("patternnumber", MODE_PRIVATE).edit();
                pref.putInt("patternnumber", patternnumber);
                pref.commit();

                SharedPreferences.Editor pattern_language_editor = getSharedPreferences("patternlanguage", MODE_PRIVATE).edit();
                // Unlike the onCreate switch, this one also sets language, builds the title from
                // it and puts the listen label back to its idle text, so the next tap starts
                // playback.
                switch (patternnumber) {
                    case 0:
                        pattern_language_editor.putString("patternlanguage", "영어");
                        pattern_language_editor.commit();
                        language = "영어";
                        btn_hearing.setText("영어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    case 1:
                        pattern_language_editor.putString("patternlanguage", "독일어");
                        pattern_language_editor.commit();
                        language = "독일어";
                        btn_hearing.setText("독어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    case 2:
                        pattern_language_editor.putString("patternlanguage", "이탈리아어");
                        pattern_language_editor.commit();
                        language = "이탈리아어";
                        btn_hearing.setText("이태리어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    case 3:
                        pattern_language_editor.putString("patternlanguage", "일본어");
                        pattern_language_editor.commit();
                        language = "일본어";
                        btn_hearing.setText("일어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    case 4:
                        pattern_language_editor.putString("patternlanguage", "중국어");
                        pattern_language_editor.commit();
                        language = "중국어";
                        btn_hearing.setText("중국어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    case 5:
                        pattern_language_editor.putString("patternlanguage", "프랑스어");
                        pattern_language_editor.commit();
                        language = "프랑스어";
                        btn_hearing.setText("불어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                    default:
                        pattern_language_editor.putString("patternlanguage", "영어");
                        pattern_language_editor.commit();
                        language = "영어";
                        btn_hearing.setText("영어듣기");
                        tv_titles.setText("전체 " + language + " 청취");
                        btn_language.setTextColor(Color.parseColor("#FF009688"));
                        break;
                }
            }
        });

        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Rereads the stored log so text saved since onCreate is shown; a missing key
                // shows the fallback sentence.
                pretranslate = pretranslatePrefs.getString("pretranslate","There are no sentences.");

                tv_pretranslate.setMovementMethod(new ScrollingMovementMethod());
                tv_pretranslate.setText(pretranslate);
                // New text would keep the old scroll offset, so the view is moved back to the top.
                tv_pretranslate.setScrollY(0);

                if(pretranslate!=null) {
                    String[] redwith = pretranslate.split("\n");
                    writtenenglish = "";
                    for (int u = 0; u < redwith.length; u++) {
                        if (!redwith[u].contains("===") && !redwith[u].contains("님에게서 온 메세지") && writtenenglish!=null) {
                            writtenenglish = writtenenglish + "\n" + redwith[u];
                        }
                    }
                    // The cleaned text is logged and writtenenglish is then emptied, so after a
                    // refresh it holds an empty string rather than the log.
                    Log.d("소트 넘길 문장:",writtenenglish);
                    String sortedEnglish = writtenenglish;
                    writtenenglish="";
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                tv_pretranslate.setText("");
                // Stores empty strings in the log and in preday and prename; the key still exists,
                // so a later refresh shows an empty view instead of the fallback sentence.
                SharedPreferences.Editor prePrefer = getSharedPreferences("pretranslate", MODE_PRIVATE).edit();
                prePrefer.putString("pretranslate", "");
                prePrefer.commit();
                SharedPreferences.Editor predayPrefer = getSharedPreferences("preday", MODE_PRIVATE).edit();
                predayPrefer.putString("preday", "");
                predayPrefer.commit();
                SharedPreferences.Editor prenamePrefer = getSharedPreferences("prename", MODE_PRIVATE).edit();
                prenamePrefer.putString("prename", "");
                prenamePrefer.commit();
                // The derived static texts are emptied along with the stored log.
                writtenenglish="";
                writtenkorean="";
            }
        });


        btn_emailro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Sends the log as plain text through an app the user picks; the recipient list is
                // empty, so the user fills it in.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");

                String[] address = new String[0];
                email.putExtra(Intent.EXTRA_EMAIL, address);

                email.putExtra(Intent.EXTRA_SUBJECT, "아이엠톡 다이어리");
                // Uses the pretranslate field as last loaded by onCreate, refresh or playback.
                email.putExtra(Intent.EXTRA_TEXT, pretranslate);

                startActivity(email);
            }
        });

        btn_tr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mediaPlayerclick.start();
                // Opens FromKoreaActivity on top; this screen stays on the back stack.
                Intent intent_senddata = new Intent(PretranslateActivity.this, FromKoreaActivity.class);
                startActivity(intent_senddata);
            }
        });

        btn_hearing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Any label containing 듣기 means idle, so a tap starts playback and the label
                // becomes 중지; any other label means a tap stops playback.
                if(btn_hearing.getText().toString().contains("듣기")) {
                    btn_hearing.setText("중지");
                    // Rereads the log and language number so choices made with the language button
                    // since onCreate take effect.
                    pretranslate = pretranslatePrefs.getString("pretranslate", null);
                    patternnumber = patternSP.getInt("patternnumber", 0);
                    number = patternnumber;
                    // pretrans is reset to null and then appended to, so the first match produces
                    // "null\n" followed by the line; the replace below strips that prefix.
                    pretrans = null;
                    if (pretranslate != null) {
                        written = pretranslate.split("\n");
                        for (int i = 0; i < written.length; i++) {
                            // Only sentence//code lines take part; lines "Hi//en" and "Hallo//de"
                            // give "null\nHi//en\nHallo//de".
                            if (written[i].contains("//")) {
                                pretrans = pretrans + "\n" + written[i];
                            }
                        }
                    }

                    if (pretrans != null) {
                        // Removes the leading "null\n" from the first append, so
                        // "null\nHi//en\nHallo//de" splits into two lines.
                        pretrans = pretrans.replace("null\n", "");
                        String[] redwith = pretrans.split("\n");
                        // Maps the number to the engine locale and header name; the Korean default
                        // is reached only for numbers outside 0–5.
                        switch (patternnumber) {
                            case 0:
                                patternlanguage = Locale.ENGLISH;
                                language = "영어";
                                break;
                            case 1:
                                patternlanguage = Locale.GERMAN;
                                language = "독일어";
                                break;
                            case 2:
                                patternlanguage = Locale.ITALIAN;
                                language = "이탈리아어";
                                break;
                            case 3:
                                patternlanguage = Locale.JAPAN;
                                language = "일본어";
                                break;
                            case 4:
                                patternlanguage = Locale.CHINA;
                                language = "중국어";
                                break;
                            case 5:
                                patternlanguage = Locale.FRANCE;
                                language = "프랑스어";
                                break;
                            default:
                                patternlanguage = Locale.KOREAN;
                                language = "한국어";
                        }
                        for (int i = 0; i < redwith.length; i++) {
                            if (redwith[i].contains("//")) {
                                // "Hallo//de" splits into sentence "Hallo" and code "de".
                                imsi_read = redwith[i].split("//");
                                sentence = imsi_read[0];
                                sort = imsi_read[1];

                                // The meaning is taken from the other line of the sentence's pair
                                if(sort=="ko") {
                                    // Lines are read as pairs: a line at an even index takes its
                                    // meaning from the next line, and one at an odd index from the
                                    // previous line. Translated sentence and original sit next to
                                    // each other; an unpaired last line has no meaning.
                                    if (i % 2 != 1) {
                                        meaning = i + 1 < redwith.length ? redwith[i + 1] : "";
                                        // Cuts the meaning at its first "<" and trims, so "Hallo
                                        // Welt <x>" becomes "Hallo Welt".
                                        if (meaning.contains("<")) {
                                            str_index = meaning.indexOf("<");
                                            meaning = meaning.substring(0, str_index);
                                            meaning = meaning.trim();
                                        }
                                    } else {
                                        meaning = redwith[i - 1];
                                        if (meaning.contains("<")) {
                                            str_index = meaning.indexOf("<");
                                            meaning = meaning.substring(0, str_index);
                                            meaning = meaning.trim();
                                        }
                                    }
                                }else {
                                    if (i % 2 == 1) {
                                        meaning = redwith[i - 1];
                                        if (meaning.contains("<")) {
                                            str_index = meaning.indexOf("<");
                                            meaning = meaning.substring(0, str_index);
                                            meaning = meaning.trim();
                                        }
                                    } else {
                                        meaning = i + 1 < redwith.length ? redwith[i + 1] : "";
                                        if (meaning.contains("<")) {
                                            str_index = meaning.indexOf("<");
                                            meaning = meaning.substring(0, str_index);
                                            meaning = meaning.trim();
                                        }
                                    }
                                }
                            } else {
                                // Lines without "//" go into the English slot; meaning keeps its
                                // value from the previous line.
                                sentence = redwith[i];
                                sort="en";
                            }

                            // Appends the sentence to its language slot for speech and a bullet
                            // line with the meaning for display; ko and unknown codes share slot
                            // 6. A first "en" sentence "Hi" makes slot 0 "null\nHi".
                            switch (sort) {
                                case "en":
                                    result_sortsentences[0] = result_sortsentences[0] + "\n" + sentence;
                                    result_sortsentences_kor[0] = result_sortsentences_kor[0] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "de":
                                    result_sortsentences[1] = result_sortsentences[1] + "\n" + sentence;
                                    result_sortsentences_kor[1] = result_sortsentences_kor[1] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "it":
                                    result_sortsentences[2] = result_sortsentences[2] + "\n" + sentence;
                                    result_sortsentences_kor[2] = result_sortsentences_kor[2] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "ja":
                                    result_sortsentences[3] = result_sortsentences[3] + "\n" + sentence;
                                    result_sortsentences_kor[3] = result_sortsentences_kor[3] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "zh-CN":
                                    result_sortsentences[4] = result_sortsentences[4] + "\n" + sentence;
                                    result_sortsentences_kor[4] = result_sortsentences_kor[4] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "fr":
                                    result_sortsentences[5] = result_sortsentences[5] + "\n" + sentence;
                                    result_sortsentences_kor[5] = result_sortsentences_kor[5] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                case "ko":
                                    result_sortsentences[6] = result_sortsentences[6] + "\n" + sentence;
                                    result_sortsentences_kor[6] = result_sortsentences_kor[6] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                                default:
                                    result_sortsentences[6] = result_sortsentences[6] + "\n" + sentence;
                                    result_sortsentences_kor[6] = result_sortsentences_kor[6] + "\n• " + sentence + " (" + meaning + ")";
                                    break;
                            }
                        }
                        // Only the six slots reachable by patternnumber (0–5) are copied out. Each
                        // copied slot is set back to null, so the next playback starts its text
                        // from scratch; a language with no sentences this time gets empty text.
                        for (int i = 0; i < 6; i++) {
                            if (result_sortsentences[i] != null) {
                                // Removes every "- " and the "null\n" left by the slot's first
                                // append, so "null\nHi\nHello" becomes "\nHi\nHello".
                                result_sort[i] = result_sortsentences[i].replace("- ", "");
                                result_sort_kor[i] = result_sortsentences_kor[i].replace("- ", "");
                                if (result_sort[i].contains("null\n")) {
                                    result_sort[i] = result_sort[i].replace("null\n", "");
                                }
                                if (result_sort_kor[i].contains("null\n")) {
                                    result_sort_kor[i] = result_sort_kor[i].replace("null\n", "");
                                }
                                result_sortsentences[i] = null;
                                result_sortsentences_kor[i] = null;
                            } else {
                                result_sort[i] = "";
                                result_sort_kor[i] = "";
                            }
                        }

                        // Speaks the slot of the language chosen when playback started, and shows
                        // its bullet version framed by a header and separator lines.
                        sentence_total = result_sort[number];
                        tv_pretranslate.setText("       ***" + language + " 듣기***\n" + "======================\n" + result_sort_kor[number] + "\n" + "======================\n");
                        // Only one engine exists at a time: the old one is silenced and released
                        // before a new one is built.
                        if (tts != null) {
                            tts.stop();
                            tts.shutdown();
                        }
                        // Engine setup is asynchronous: speech starts in onInit, which reads
                        // sentence_total and patternlanguage as they are at that moment.
                        tts = new TextToSpeech(PretranslateActivity.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int status) {
                                // -1 is TextToSpeech.ERROR, so speech is tried for any other
                                // status; QUEUE_FLUSH drops anything still queued.
                                if (status != -1) {
                                    tts.setLanguage(patternlanguage);
                                    tts.speak(sentence_total, TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });

                        if (tts == null) {
                            tts.stop();
                            tts.shutdown();
                            btn_hearing.setText(language + "듣기");
                        }
                    } else {
                        // Nothing to play, so the label goes back at once.
                        btn_hearing.setText(language + "듣기");
                    }
                }else{
                    // Stop mode: the engine is silenced and released and the label returns to the
                    // language's listen text; with no engine the label stays as it is.
                    if (tts!=null) {
                        tts.stop();
                        tts.shutdown();
                        btn_hearing.setText(language + "듣기");
                    }
                }
            }
        });
    }

}

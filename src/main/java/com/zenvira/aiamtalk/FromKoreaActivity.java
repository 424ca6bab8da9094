/*
 * Translates Korean typed into et_english into the language chosen in pref "patternnumber", on a
 * worker thread through Tomulti.translateAndRecord, then shows today's part of pref "pretranslate"
 * and has MyService speak the result. Only a successful translation updates translation, korean
 * and translationnumber, which the speak, share and MyService2 buttons read; until then
 * translation is null and those buttons show a toast. btn_simpoto clears today's record together
 * with the "prename" sender pref that Tomulti compares against.
 */
package com.zenvira.aiamtalk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvira.aiamtalk.databinding.ActivityFromKoreaBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Translation screen: translates the Korean typed in et_english into the language of
 * patternnumber, speaks it through MyService and records each line's pair in pref "pretranslate" as
 * Tomulti does, so PretranslateActivity lists and plays it. btn_send hands mixed-language text to
 * MultiLanguage.
 */
public class FromKoreaActivity extends AppCompatActivity {
    private ActivityFromKoreaBinding binding;
    private String getDay;
    // The last translated pair and the language number it was translated into.
    private String translation, korean;
    /**
     * Kept with the result so a replay speaks in the language used then, even if the pref has
     * changed since.
     */
    private int translationnumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFromKoreaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A local player that the listeners capture; it lives as long as they do.
        MediaPlayer mediaPlayerclick = MediaPlayer.create(this, R.raw.click);

        SimpleDateFormat yymmdd = new SimpleDateFormat("===yyyy년 MM월 dd일===");
        // Each recorded Korean line ends with this time in angle brackets.
        SimpleDateFormat hhmmss = new SimpleDateFormat("HH시 mm분 ss초");
        getDay = yymmdd.format(new Date(System.currentTimeMillis()));
        binding.txtDay.setText(getDay);
        binding.txtDiary.setMovementMethod(new ScrollingMovementMethod());
        // Shows today's translations so far, or nothing before the first one today.
        binding.txtDiary.setText(Tomulti.todayPart(FromKoreaActivity.this, "pretranslate", getDay));

        binding.btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mediaPlayerclick.start();
                String text = binding.etEnglish.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(FromKoreaActivity.this, "통역할 국어 문장을 입력해 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                int patternnumber = getSharedPreferences("patternnumber", MODE_PRIVATE).getInt("patternnumber", 0);
                // Numbers outside CODES fall back to 0, "en"; e.g. 6 has no code here and gives
                // English.
                int number = patternnumber >= 0 && patternnumber < Tomulti.CODES.length ? patternnumber : 0;
                String code = Tomulti.CODES[number];
                // The time is taken at the press, not when the translation finishes.
                String time = hhmmss.format(new Date(System.currentTimeMillis()));

                // The network call runs off the main thread; the screen is updated back on it.
                new Thread() {
                    @Override
                    public void run() {
                        // An empty header writes no sender line; a null result means a request
                        // failed and nothing was recorded.
                        String result = Tomulti.translateAndRecord(FromKoreaActivity.this, getDay, "", code, text, time);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (result == null) {
                                    Toast.makeText(FromKoreaActivity.this, "통역에 실패했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                translation = result;
                                // Korean keeps the whole typed text, blank lines included, while
                                // translation holds only the translated lines.
                                korean = text;
                                translationnumber = number;
                                binding.txtDiary.setText(Tomulti.todayPart(FromKoreaActivity.this, "pretranslate", getDay));
                                speak();
                            }
                        });
                    }
                }.start();
            }
        });
        binding.btnTranslate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Unchecked, the press goes on as a plain click and translates.
                if (!binding.ckKatalkEng.isChecked() || translation == null) {
                    // Also returns false before any translation, so the press translates instead
                    // of sharing nothing.
                    return false;
                }
                mediaPlayerclick.start();
                share(translation);
                return true;
            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mediaPlayerclick.start();
                // The text goes to MultiLanguage untrimmed; only the emptiness check trims.
                String multitext = binding.etEnglish.getText().toString();
                if (multitext.trim().isEmpty()) {
                    Toast.makeText(FromKoreaActivity.this, "들을 문장을 입력해 주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(FromKoreaActivity.this, MultiLanguage.class);
                intent.putExtra("multitext", multitext);
                // Defaults are "영어" and 0 when those prefs were never written.
                intent.putExtra("patternlanguage", getSharedPreferences("patternlanguage", MODE_PRIVATE).getString("patternlanguage", "영어"));
                intent.putExtra("patternnumber", getSharedPreferences("patternnumber", MODE_PRIVATE).getInt("patternnumber", 0));
                startService(intent);
            }
        });
        binding.btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mediaPlayerclick.start();
                if (noTranslation()) {
                    return;
                }
                Intent intent = new Intent(FromKoreaActivity.this, MyService2.class);
                // The translation comes first, then the Korean on the next line.
                intent.putExtra("complexsentence", translation + "\n" + korean);
                startService(intent);
            }
        });
        binding.btnNewmission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                if (noTranslation()) {
                    return;
                }
                share(translation + "\n" + korean);
            }
        });
        binding.btnSimpoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // The sender is cleared too, so the next message writes its header again.
                Tomulti.deleteToday(FromKoreaActivity.this, "pretranslate", "preday", getDay);
                getSharedPreferences("prename", MODE_PRIVATE).edit().putString("prename", "").commit();
                binding.txtDiary.setText("");
            }
        });
        binding.txtJumsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mediaPlayerclick.start();
                if (noTranslation()) {
                    return;
                }
                speak();
            }
        });
        binding.btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Stops only MyService; reading through MyService2 goes on.
                stopService(new Intent(FromKoreaActivity.this, MyService.class));
            }
        });
        binding.txtDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Tapping the text stops speech without a click sound.
                stopService(new Intent(FromKoreaActivity.this, MyService.class));
            }
        });
        binding.txtDiary.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mediaPlayerclick.start();
                scrollBottom(binding.txtDiary);
                return true;
            }
        });
        binding.btnNewmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Clears only the input; the last translation stays for replay and sharing.
                binding.etEnglish.setText("");
            }
        });
        binding.btnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                // Starts MainActivity with no extras.
                startActivity(new Intent(FromKoreaActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * Shows a toast and returns true before the first successful translation; callers return early
     * on true.
     */
    private boolean noTranslation() {
        if (translation == null) {
            Toast.makeText(this, "먼저 통역해 주세요.", Toast.LENGTH_SHORT).show();
        }
        return translation == null;
    }

    /** MyService speaks the last translation in the language it was translated into. */
    private void speak() {
        Intent intent = new Intent(this, MyService.class);
        // Extra "english" carries the translation whatever its language.
        intent.putExtra("english", translation);
        intent.putExtra("patternnumber", translationnumber);
        startService(intent);
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Restricting the intent to one package skips the chooser; startActivity throws
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.kakao.talk");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "카카오톡이 설치되어 있지 않습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses et_english's window token, as the keyboard is raised for that field.
        imm.hideSoftInputFromWindow(binding.etEnglish.getWindowToken(), 0);
    }

    private void scrollBottom(TextView textView) {
        int scrollAmount = textView.getLayout().getLineTop(textView.getLineCount()) - textView.getHeight();
        // E.g. 1200 px of text in a 500 px view scrolls to 700; text shorter than the view gives a
        // negative amount, clamped to 0.
        textView.scrollTo(0, Math.max(scrollAmount, 0));
    }
}

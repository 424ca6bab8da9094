/*
 * Speaks one English and Korean proverb pair on demand. Each start command carries a "signnumber"
 * string extra that picks a line from the built-in proverb list, and that line is split at "/"
 * into its English and Korean halves. The whole line is saved to the "preproverb" preferences and
 * a "preverbswitch" flag is set to true. Then two TextToSpeech engines, one per language, each
 * speak their half once their initialisation callback succeeds. An index past the list's end
 * speaks a fixed Korean message instead. Both engines stay in fields until the next command
 * replaces them or the service is destroyed.
 */
package com.zenvira.aiamtalk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class MyService3 extends Service {
    /**
     * tts speaks Korean and ttse speaks English; each command shuts down the engine held here
     * before storing a new one.
     */
    private TextToSpeech tts, ttse;
    /**
     * The onInit callbacks read these fields when initialisation finishes, not when the engine is
     * built, so they speak whatever the latest command stored.
     */
    private String korean = "", english = "", preproverb = "";
    private String sign = "";
    private Integer signnumber;
    /**
     * Static, so every instance shares it; it is rebuilt from proverb on each command.
     */
    static String[] arrayproverb; // 금언저장 단어장

    public MyService3() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts this sticky service; nothing is spoken and
        // the service asks to stay sticky.
        if (intent == null){
            return Service.START_STICKY;
        } else {
            tanslateCommand(intent);    // 번역하는 부분 (핵심)
        }
        // With an intent, the return value is whatever the base Service class decides.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each entry is "English/Korean" on its own line, and the last entry has no trailing newline,
     * so splitting on "\n" gives 54 entries with indexes 0 to 53. "Practice makes perfect."
     * appears twice with different Korean text, so only the index tells those two entries apart.
     */
    private String proverb =
            "Kill two birds with one stone./일석이조\n" +
            "Actions speak louder than words./말보다 행동이 중요하다.\n" +
            "All that glitters is not gold./반짝인다고 모두 금은 아니다.\n" +
            "All roads lead to Rome./모든 길은 로마로 통한다.\n" +
            "Appearances are deceptive./겉모양으로 판단하지 말아야 한다.\n" +
            "Practice makes perfect./아는 것보다 실천이 더 중요하다.\n" +
            "Better bend than break./지는 것이 이기는 것이다.\n" +
            "The grass is always greener on the other side of the fence./남의 것이 더 좋아 보이다.\n" +
            "Don’t judge a book by its cover./겉모습을 보고 판단하지 마라.\n" +
            "Strike while the iron is hot./기회가 있을 때 행동하라.\n" +
            "Too many cooks spoil the broth./사공이 많으면 배가 서산으로 간다.\n" +
            "You can’t have your cake and eat it too./하나를 선택하면 다른 하나는 버려야 한다.\n" +
            "Many hands make light work./백짓장도 맞들면 낫다.\n" +
            "When in Rome, do as the Romans do./로마에 가면 로마법을 따르라.\n" +
            "Don’t cross the bridge until you come to it./불확실한 미래에 대해 미리 걱정하지 마라.\n" +
            "Honesty is the best policy./정직이 최선이다.\n" +
            "Practice makes perfect./연습이 장인을 만든다.\n" +
            "Where there’s a will, there’s a way./뜻이 있는 곳에 길이 있다.\n" +
            "Look before you leap./행동하기 전에 생각 하라.\n" +
            "Beggars can’t be choosers./도움을 받는 사람은 선택권이 없다.\n" +
            "Don’t make a mountain out of an anthill./작은 일로 큰 일을 만들지 마라.\n" +
            "An apple a day keeps the doctor away./하루에 사과 하나 먹으면 의사가 필요 없다.\n" +
            "The early bird catches the worm./일찍 일어난 새가 벌레를 잡는다.\n" +
            "Better late than never./안하는 것보단 늦게라고 하는게 낫다.\n" +
            "The cat is out of the bag./다 틀통났어요.\n" +
            "Two wrongs don’t make a right./보복은 옳지 않아.\n" +
            "Always put your best foot forward./항상 시작이 중요하다.\n" +
            "Rome wasn’t built in a day./좋은 것은 하루 아침에 이루어지지 않는다.\n" +
            "It’s better to be safe than sorry./소 잃고 외양간 고치지 마세요.\n" +
            "Don’t bite the hand that feeds you./황금 알을 낳는 거위의 배를 가르지 마세요.\n" +
            "The squeaky wheel gets the grease./우는 아기 젖준다.\n" +
            "Don’t bite off more than you can chew./능력 밖의 일을 맡지 마라.\n" +
            "You made your bed, now you have to lie in it./뿌린대로 거둔다.\n" +
            "It takes two to tango./손바닥도 마주쳐야 소리가 난다.\n" +
            "Don’t count your chickens before they hatch./떡 줄 사람은 생각도 않는데 김칫국부터 마시지 마라.\n" +
            "It’s no use crying over spilled milk./엎질러진 물은 담을 수 없다.\n" +
            "Don’t put all your eggs in one basket./위험에 준비하세요.\n" +
            "People in glass houses shouldn’t throw stones./자신에게 약점이 많다면 공격을 하지 마세요.\n" +
            "A rolling stone gathers no moss./구르는 돌에는 이끼가 끼지 않아요.\n" +
            "First things first./우선 순위를 생각하세요.\n" +
            "Still waters run deep./겉모습은 속모습과 달라요.\n" +
            "Curiosity killed the cat./너무 많이 알려고 하지 마세요.\n" +
            "Learn to walk before you run./걷지도 못하면서 뛰려고 하지 마세요.\n" +
            "Money doesn’t grow on trees./땅 파도 돈이 나오지 않는다.\n" +
            "My hands are tied./해주고 싶지만 어쩔 수 없어.\n" +
            "It’s the tip of the iceberg./그건 빙산의 일각이야.\n" +
            "No news is good news./무소식이 희소식\n" +
            "Out of sight, out of mind./눈에서 멀어지면 마음에서도 멀어진다.\n" +
            "If you scratch my back, I’ll scratch yours./내일을 도와준다면 나도 당신을 도와줄께요.\n" +
            "Ignorance is bliss./모르는게 약이다.\n" +
            "Easy come, easy go./쉽게 얻는 것은 쉽게 잃는다.\n" +
            "The forbidden fruit is always the sweetest./금지된 것은 언제나 좋아보인다.\n" +
            "Every cloud has a silver lining./나쁘기만 한 것은 없다.\n" +
            "You can’t make an omelet without breaking a few eggs./좋은 일을 할 때에도 다 좋을 수는 없다.";

    private void tanslateCommand(Intent intent) {
        sign = intent.getStringExtra("signnumber");
        // The extra is parsed as a decimal int, so "1" selects the second entry.
        signnumber = Integer.parseInt(sign);

        arrayproverb = proverb.split("\n");  //개행으로 단어 분리
        // With 54 entries, "53" picks the omelet proverb and "54" falls through to the else
        // branch.
        if (signnumber < arrayproverb.length) {
            // Example: index 1 gives kore[0] = "Actions speak louder than words." and kore[1] =
            // "말보다 행동이 중요하다.". Each entry holds one "/", so kore has exactly two elements.
            String[] kore = arrayproverb[signnumber].split("/");
            korean = kore[1];
            english = kore[0];

            SharedPreferences sharedPreproverb = getSharedPreferences("preproverb", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPreproverb = sharedPreproverb.edit();
            // The whole line is stored with English before the slash; commit writes synchronously
            // before the next step.
            editorPreproverb.putString("preproverb", arrayproverb[signnumber]);  // 키값:preproverb
            editorPreproverb.commit();
            SharedPreferences sharedPrever = getSharedPreferences("preverbswitch", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editorPrever = sharedPrever.edit();
            // The flag is written after the proverb itself, and only in this in-range branch.
            editorPrever.putBoolean("preverbswitch", true);
            editorPrever.commit();

            // Korean text containing "http" is not spoken, but the English half below is still
            // spoken.
            if (korean != null && !korean.contains("http")) {
                // The previous Korean engine is shut down so that it stops and releases its
                // resources before the field is overwritten.
                if (tts != null) {
                    tts.shutdown();
                }
                // Initialisation is asynchronous: onInit runs later with a status, and setLanguage
                // and speak happen only when that status is not ERROR.
                tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        if (i != TextToSpeech.ERROR) {
                            tts.setLanguage(Locale.KOREAN);
                            // QUEUE_FLUSH drops only what this engine still has queued; the
                            // separate English engine is unaffected.
                            tts.speak(korean, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    }
                });
            }

            if (english != null) {
                if (ttse != null) {
                    ttse.shutdown();
                }
                // Same pattern as the Korean engine, with its own field, so the two languages are
                // set up independently.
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
            // Out of range: only the Korean engine is replaced, and any English engine from an
            // earlier command is left as it is.
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.KOREAN);
                        // A fixed Korean message replaces the proverb; no preferences are written
                        // on this path.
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
        // Binding is rejected with an exception, so the service can only be started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Translates a chat message that JansoriService forwards into the chosen language, records the
 * pairs in pref "pretranslate" for PretranslateActivity and has MyService speak the translation.
 */
public class Tomulti extends Service {
    // patternnumber 0–5, in the order MyService and PretranslateActivity use.
    static final String[] CODES = {"en", "de", "it", "ja", "zh-CN", "fr"};
    Thread thread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart; nothing is processed then.
        if (intent == null) {
            return Service.START_STICKY;
        }
        String korean = intent.getStringExtra("korean");
        String name = intent.getStringExtra("name");
        String today = intent.getStringExtra("today");
        String present = intent.getStringExtra("present");
        int patternnumber = intent.getIntExtra("patternnumber", 0);
        String code = CODES[patternnumber >= 0 && patternnumber < CODES.length ? patternnumber : 0];

        // The network call runs off the main thread, where Android rejects it.
        thread = new Thread() {
            @Override
            public void run() {
                SharedPreferences prenamePrefs = getSharedPreferences("prename", MODE_PRIVATE);
                boolean newSender = !name.equals(prenamePrefs.getString("prename", ""));
                String translation = translateAndRecord(Tomulti.this, today, newSender ? name + "님에게서 온 메세지" : "",
                        code, korean, present);
                if (translation == null) {
                    return;
                }
                if (newSender) {
                    prenamePrefs.edit().putString("prename", name).commit();
                }

                Intent speak = new Intent(Tomulti.this, MyService.class);
                speak.putExtra("english", translation);
                speak.putExtra("patternnumber", patternnumber);
                startService(speak);
            }
        };
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Asks the translation API; returns the translated text, or null when the request fails.
     */
    static String translate(String source, String target, String text) {
        try {
            String apiURL = System.getProperty("naver.api", "https://naveropenapi.apigw.ntruss.com") + "/nmt/v1/translation";
            HttpURLConnection con = (HttpURLConnection) new URL(apiURL).openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("X-NCP-APIGW-API-KEY-ID", "YOUR_CLIENT_ID");
            con.setRequestProperty("X-NCP-APIGW-API-KEY", "YOUR_CLIENT_SECRET");
            String postParams = "source=" + source + "&target=" + target + "&text=" + URLEncoder.encode(text, "UTF-8");
            con.setDoOutput(true);
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.writeBytes(postParams);
            wr.flush();
            wr.close();
            String response = answer(con);
            return response == null ? null : new JSONObject(response).getJSONObject("message").getJSONObject("result").getString("translatedText");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Translates each non-empty line of korean into code and records the lines in pref
     * "pretranslate" after header, in the pairs PretranslateActivity reads: "translation//code",
     * then "korean <present>//ko". Returns the translated lines, or null when a request fails;
     * nothing is recorded then.
     */
    static String translateAndRecord(Context context, String today, String header, String code, String korean, String present) {
        ArrayList<String> lines = new ArrayList<>();
        lines.add(header);
        String translation = null;
        for (String line : korean.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String result = translate("ko", code, line);
            if (result == null) {
                return null;
            }
            lines.add(result + "//" + code);
            lines.add(line + " <" + present + ">//ko");
            translation = translation == null ? result : translation + "\n" + result;
        }
        if (translation != null) {
            record(context, "pretranslate", "preday", today, lines.toArray(new String[0]));
        }
        return translation;
    }

    /**
     * The body of a sent request's answer, or null unless it succeeded.
     */
    static String answer(HttpURLConnection con) throws IOException {
        if (con.getResponseCode() != 200) {
            return null;
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
        String inputLine;
        StringBuffer response = new StringBuffer();
        while ((inputLine = br.readLine()) != null) {
            response.append(inputLine);
        }
        br.close();
        return response.toString();
    }

    /**
     * Appends lines to the record kept in pref file and key alike: the day line first when it
     * differs from the one stored under dayKey, then each non-empty line.
     */
    static void record(Context context, String key, String dayKey, String today, String... lines) {
        SharedPreferences dayPrefs = context.getSharedPreferences(dayKey, MODE_PRIVATE);
        SharedPreferences prefs = context.getSharedPreferences(key, MODE_PRIVATE);
        String text = prefs.getString(key, "");
        if (!today.equals(dayPrefs.getString(dayKey, ""))) {
            dayPrefs.edit().putString(dayKey, today).commit();
            text = text.isEmpty() ? today : text + "\n" + today;
        }
        for (String line : lines) {
            if (!line.isEmpty()) {
                text = text.isEmpty() ? line : text + "\n" + line;
            }
        }
        prefs.edit().putString(key, text).commit();
    }

    /**
     * The lines of the record from the day line on, or "" when the day has none.
     */
    static String todayPart(Context context, String key, String today) {
        String text = context.getSharedPreferences(key, MODE_PRIVATE).getString(key, "");
        int at = text.lastIndexOf(today);
        return at < 0 ? "" : text.substring(at);
    }

    /**
     * Cuts the day's part out of the record and clears the stored day, so the next record writes
     * the day line again.
     */
    static void deleteToday(Context context, String key, String dayKey, String today) {
        SharedPreferences prefs = context.getSharedPreferences(key, MODE_PRIVATE);
        String text = prefs.getString(key, "");
        int at = text.lastIndexOf(today);
        if (at >= 0) {
            prefs.edit().putString(key, at > 0 ? text.substring(0, at - 1) : "").commit();
        }
        context.getSharedPreferences(dayKey, MODE_PRIVATE).edit().putString(dayKey, "").commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

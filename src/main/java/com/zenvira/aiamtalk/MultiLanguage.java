package com.zenvira.aiamtalk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Detects the language of each input line one request at a time, keeps only the lines in the
 * chosen language, and hands them to MyService to be spoken. State lives in static fields, so each
 * start overwrites what the previous one left; starts are worked through one at a time.
 */
public class MultiLanguage extends Service {
    static String multitext; //사용자가 입력한 값
    static String[] multisentences; //사용자가 입력한 값 엔터기준으로 분리
    static String multi; //한줄씩 분석 한 나라
    static String brief, sortsentences, searchsentences, lastmulti, lang;
    //brief : 딴 번역 앞에 약어 sortsentences:해당국가와 매칭되는 곳 문장별로 모은것. searchsentences:해당국가와 매칭되는 문장 모두 모은곳
    static String language; //사용자가 지정한 언어
    static Integer languagenumber, patternnumber; //사용자가 지정한 언어의 숫자와, 사용자가 원하는 번역언어의 숫자
    Thread thread;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart; nothing is processed then.
        if(intent == null){
            return Service.START_STICKY;
        }else{
            // Kept apart until this start's run takes the lock, so a start that comes in while an
            // earlier run is working does not change that run's request.
            final String input = intent.getStringExtra("multitext"); //회신아닌 최초 사용자 입력
            final String chosen = intent.getStringExtra("patternlanguage"); //사용자 설정 언어
            final Integer number = intent.getIntExtra("patternnumber", 0);
            final String[] lines = input.split("\n"); //사용자 입력을 한줄씩 따줌

            // The network calls run off the main thread, where Android rejects them. One start's
            // run ends before the next one's begins, each on its own request.
            thread = new Thread() {
                @Override
                public void run() {
                  synchronized (MultiLanguage.class) {
                    multitext = input;
                    language = chosen;
                    patternnumber = number;
                    multisentences = lines;
                    multi = "";
                    // Each name maps to the code the detection result is compared with; any other
                    // name falls back to "en".
                    switch (language) {
                        case "영어":
                            brief = "en";
                            languagenumber = 0;
                            break;
                        case "독일어":
                            brief = "de";
                            languagenumber = 1;
                            break;
                        case "이탈리아어":
                            brief = "it";
                            languagenumber = 2;
                            break;
                        case "일본어":
                            brief = "ja";
                            languagenumber = 3;
                            break;
                        case "중국어":
                            brief = "zh-CN";
                            languagenumber = 4;
                            break;
                        case "프랑스어":
                            brief = "fr";
                            languagenumber = 5;
                            break;
                        default:
                            brief = "en";
                            languagenumber = 0;
                            break;
                    }
                    Log.d("단축코드:", brief);

                    for (int i = 0; i < multisentences.length; i++) {
                        // Removes every "-" in the line, not only a leading one.
                        String multicontent = multisentences[i].replace("-", ""); //"-"가 붙어서 입력된것 붙어있을시 제거
                        multicontent = multicontent.trim(); //앞뒤 공백 제거
                        // A failure on one line drops only that line; the loop goes on with the
                        // next.
                        try {
                            // URL-encoding leaves only ASCII, which writeBytes needs because it
                            // writes just the low byte of each char.
                            String text = URLEncoder.encode(multicontent, "UTF-8");
                            String apiURL = System.getProperty("naver.api", "https://naveropenapi.apigw.ntruss.com") + "/langs/v1/dect";
                            URL url = new URL(apiURL);
                            HttpURLConnection con = (HttpURLConnection) url.openConnection();
                            con.setRequestMethod("POST");
                            con.setRequestProperty("X-NCP-APIGW-API-KEY-ID", "YOUR_CLIENT_ID");
                            con.setRequestProperty("X-NCP-APIGW-API-KEY", "YOUR_CLIENT_SECRET");
                            // post request
                            String postParams = "query=" + text;
                            // Must be set before getOutputStream, or the request body cannot be
                            // written.
                            con.setDoOutput(true);
                            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
                            wr.writeBytes(postParams);
                            wr.flush();
                            wr.close();
                            int responseCode = con.getResponseCode();
                            BufferedReader br;
                            if (responseCode == 200) { // 정상 호출
                                br = new BufferedReader(new InputStreamReader(con.getInputStream()));

                            } else {  // 에러 발생
                                // A non-200 body is read, stripped and compared the same way.
                                br = new BufferedReader(new InputStreamReader(con.getErrorStream()));

                            }
                            String inputLine;
                            StringBuffer response = new StringBuffer();
                            while ((inputLine = br.readLine()) != null) {
                                response.append(inputLine);
                            }
                            br.close();
                            multi = response.toString();
                            // Strips the JSON wrapper by plain text replacement, e.g.
                            // {"langCode":"ko"} becomes ko.
                            multi = multi.replace("{\"langCode\":\"", "");
                            multi = multi.replace("\"}", "");

                            if (multi.equals(brief)) {
                                // Each match is prefixed with "\n", so the collected text starts
                                // with a newline.
                                sortsentences = sortsentences + "\n" + multicontent;
                            }
                        } catch (Exception e) {

                        }
                    }
                    searchsentences = sortsentences;
                    // On the first run sortsentences starts as null, and concatenation turns it
                    // into the text "null" before the first match; this removes it.
                    if (searchsentences != null && searchsentences.contains("null\n")) {
                        searchsentences = searchsentences.replace("null\n", "");
                    }

                    // Cleared so the next start does not append to this run's matches.
                    sortsentences = "";
                    handler.sendEmptyMessage(0);

                    patternnumber.toString();
                    // With no line in the chosen language, a Korean message is spoken instead; 6
                    // selects Korean in MyService. multi holds the language last detected in this run.
                    if (searchsentences == null || searchsentences.isEmpty()) {
                        if (multi.contains("ko")) {
                            Intent intent = new Intent(MultiLanguage.this, MyService.class);
                            intent.putExtra("english", multitext); //회신아닌 최초 사용자 입력
                            intent.putExtra("patternlanguage", "한국어");
                            intent.putExtra("patternnumber", 6);
                            startService(intent);
                        } else {
                            Intent intent = new Intent(MultiLanguage.this, MyService.class);
                            intent.putExtra("english", "최종메세지를 다시 들으시려면 현재 설정된 언어를 방금 전으로 변경해 주세요.");
                            intent.putExtra("patternlanguage", "한국어");
                            intent.putExtra("patternnumber", 6);
                            startService(intent);
                        }
                    }else{
                    Intent intent = new Intent(MultiLanguage.this, MyService.class);
                    intent.putExtra("english", searchsentences);
                    intent.putExtra("patternlanguage", language);
                    // MyService picks the speech locale from this number, not from the language
                    // name.
                    intent.putExtra("patternnumber", patternnumber);
                    startService(intent);
                }
                  }
                }
            };
            thread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private Handler handler = new Handler() { //핸들러로 지연구현하는 부분 아직없음
        public void handleMessage(android.os.Message msg) {

        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Lets the user pick which installed apps belong to the S.E.S. list and whether the keyboard entry
 * is included, storing both in SharedPreferences. onCreate reads option flags from the launching
 * intent and from stored preferences, turns the stored list of "/"-terminated package names into a
 * comma-joined label in tv_sesName, and fills a searchable list of installed packages. Tapping a
 * row toggles its package in the stored list and updates the label to match, while the keyboard
 * button flips the "android_ses" flag. When the speaker option is on, each change is spoken
 * through a newly built TextToSpeech engine. The conclude button passes the flags and the list on
 * to MainActivity, and the sesapp field is shared by the tap handler and the adapter, which reads
 * it to style rows.
 */
package com.zenvira.aiamtalk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SesActivity4 extends AppCompatActivity {
    private ProgressBar progressBar;
    private WebView webView;
    private EditText et_ses;
    private TextToSpeech tts;
    private MediaPlayer mediaPlayerclick;
    //옵션 설정값 받아오기
    private Boolean android_ses;
    private Boolean ck_circle;
    private Boolean ck_heart;
    private Boolean ck_sound;
    private Boolean Login;
    private Boolean poham;
    private Boolean speaker_on;
    private Boolean sound;
    /**
     * Package list in the form "pkg/pkg/", with each entry ended by "/". After onCreate it holds
     * the stored preference value, and both the tap handler and the adapter read it.
     */
    private String sesapp;
    /**
     * These are static, so the values outlive this activity instance. onCreate overwrites world,
     * joeun and good from the intent and worldnum from the preference.
     */
    static boolean world = false;
    static Integer worldnum = null;
    static boolean joeun = false;
    static boolean good = false;
    String shared = "pref"; //sharedpreference key name
    String shared2 = "world"; //sharedpreference key name
    /**
     * shared3 names the preferences file that worldnum is read from.
     */
    String shared3 = "prefnumber"; //sharedpreference key name
    /**
     * Default S.E.S. app list: package names each followed by "/", the form the taps below add
     * and remove. It is used whenever the "sesapp" preference has never been written.
     */
    private static final String sesappdefault="com.skt.tmap.ku/com.google.android.youtube/" +
            "com.locnall.KimGiSa/net.daum.android.mail/com.samsung.android.spay/" +
            "com.coupang.mobile/viva.republica.toss/com.google.android.apps.weather/com.google.android.gm/" +
            "com.gallery.picturegallery.photomanage/com.google.android.apps.photos/" +
            "com.facebook.katana/com.nhn.android.mail/com.android.messaging/messaging/" +
            "com.google.android.apps.messaging/com.android.chrome/com.nhn.android.search/com.zenvira.aiamtalk/" +
            "com.kakao.talk/com.facebook.katana/com.instagram.android/";
    private static final String keyboard_ses = "com.android.systemui";
    private String packageName;

    private TextView tv_sesName,tv_appselect;
    ProgressDialog dialog;
    /**
     * Display form of sesapp: application labels joined by commas, with no leading or trailing
     * comma. The tap handler keeps it in step with tv_sesName.
     */
    private String total_sesappNames;
    ListView listView;
    EditText editText;
    AppInfoAdapter adapter;
    /**
     * Built once in onCreate from every installed package; the adapter filters over this list.
     */
    List<AppInfo> appList;

    List<String> appNames;
    List<String> packageNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ses4);

        Button btn_conclude = findViewById(R.id.btn_conclude);
        Button btn_keyboard = findViewById(R.id.btn_keyboard);

        //옵션 설정값 받아오기
        ck_circle = getIntent().getBooleanExtra("ck_circle", true);
        ck_heart = getIntent().getBooleanExtra("ck_heart", true);
        ck_sound = getIntent().getBooleanExtra("ck_sound", true);
        Login = getIntent().getBooleanExtra("login", false);
        world = getIntent().getBooleanExtra("world", false);
        joeun = getIntent().getBooleanExtra("hello", false);
        good = getIntent().getBooleanExtra("good", false);
        sesapp = getIntent().getStringExtra("sesapp");

        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);

        TextView tvSes = (TextView) findViewById(R.id.tv_ses);
        tv_sesName = (TextView) findViewById(R.id.tv_sesName);


        SharedPreferences prefnumber = getSharedPreferences(shared3, MODE_PRIVATE);
        // Defaults to 0 when nothing is stored. The value is only carried on to MainActivity as
        // the "prefnumber" extra.
        worldnum = prefnumber.getInt("prefnumber", 0);

        SharedPreferences speaker = getSharedPreferences("speaker", MODE_PRIVATE);
        speaker_on =  speaker.getBoolean("speaker", true);

        SharedPreferences soundPref = getSharedPreferences("sound", MODE_PRIVATE);
        this.sound =  soundPref.getBoolean("sound", true);

        SharedPreferences sharedPreferences = getSharedPreferences("sesapp", MODE_PRIVATE);
        // The stored list replaces the value taken from the intent above, so from here on the
        // preference is the only source used.
        this.sesapp =  sharedPreferences.getString("sesapp", sesappdefault);

        SharedPreferences sharedandroid_ses = getSharedPreferences("android_ses", MODE_PRIVATE);
        android_ses = sharedandroid_ses.getBoolean("android_ses", true);

        if(android_ses == true) {
            btn_keyboard.setText("키보드S.E.S.추가됨");
        }
        else {
            btn_keyboard.setText("키보드S.E.S.제외됨");
        }

        Log.d("appnames",this.sesapp);
        // split drops trailing empty strings, so "a/b/" yields ["a","b"]. An empty piece from a
        // doubled slash finds no package and is skipped like any entry that is not installed.
        String[] words=this.sesapp.split("/");
        total_sesappNames="";
        for(int i=0;i<words.length;i++)
        {
            Log.d("appnames",words[i]);
            String app_name = getAppNameFromPackageName(words[i]);
            // For a missing package, getAppNameFromPackageName returns the "(unknown)" literal
            // object itself, because String.toString returns the same instance. That is why this
            // identity check excludes such packages.
            if(app_name != "(unknown)") {
                // Example: for "a/b/" with labels Maps and Mail this builds ",Maps,Mail", which is
                // trimmed below to "Maps,Mail".
                this.total_sesappNames = total_sesappNames + "," + app_name;
            }
        }
        // drop the leading comma
        if (!this.total_sesappNames.isEmpty()) {
            this.total_sesappNames = this.total_sesappNames.substring(1);
        }
        this.total_sesappNames = this.total_sesappNames.replace("\n", "");
        tv_sesName.setText(total_sesappNames);

        btn_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again from the preference on every click, inverted, and
                // committed synchronously before the button text and speech change.
                android_ses =  sharedandroid_ses.getBoolean("android_ses", true);
                if(android_ses == true) {
                    android_ses = false;
                    SharedPreferences.Editor editor =  sharedandroid_ses.edit();
                    editor.putBoolean("android_ses", android_ses);
                    editor.commit();
                    Log.d("test S.E.S android_ses: ", android_ses.toString());
                    ((TextView)v).setTextColor(Color.BLACK);
                    ((TextView)v).setTextSize(20);
                    ((TextView)v).setTypeface(null, Typeface.NORMAL);
                    ((TextView) v).setText("키보드S.E.S.제외됨");

                    if(speaker_on == true) {
                        // Each click builds a new engine and shuts the previous one down. Speech starts
                        // only after onInit reports success, and QUEUE_FLUSH drops anything still
                        // queued on that engine.
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(SesActivity4.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {
                                if(i != TextToSpeech.ERROR) {
                                    tts.setLanguage(Locale.KOREAN);
                                    tts.speak("제외되었습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });
                    }
                    btn_keyboard.setBackgroundResource(R.drawable.rounded_popup8);
                }
                else {
                    ((TextView)v).setTextColor(Color.WHITE);
                    ((TextView)v).setTextSize(20);
                    ((TextView) v).setTypeface(null, Typeface.BOLD);
                    android_ses = true;
                    SharedPreferences.Editor editor =  sharedandroid_ses.edit();
                    editor.putBoolean("android_ses", android_ses);
                    editor.commit();
                    ((TextView) v).setText("키보드S.E.S.추가됨");
                    Log.d("test S.E.S android_ses: ", android_ses.toString());

                    if(speaker_on == true) {
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(SesActivity4.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {
                                if(i != TextToSpeech.ERROR) {
                                    tts.setLanguage(Locale.KOREAN);
                                    tts.speak("추가되었습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });
                    }
                    btn_keyboard.setBackgroundResource(R.drawable.rounded_popup7);
                }
            }
        });

        listView = findViewById(R.id.listview);
        editText = findViewById(R.id.editText);

        // Runs on the main thread during onCreate. The list is not sorted, so rows keep the order
        // PackageManager returns.
        appList = getInstalledApps();
        adapter = new AppInfoAdapter(this, appList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // getItem resolves the position against the currently filtered rows, so taps pick the
            // right app while a search is active.
            AppInfo selectedApp = adapter.getItem(position);
            if (selectedApp != null) {
                // Get the package name of the selected app
                String packageName = selectedApp.getPackageName();
                Log.d("SelectedApp", "Package name: " + packageName);
                // Read again from the preference so each toggle starts from the stored list. The
                // field then holds the result, which getView uses to style rows.
                sesapp =  sharedPreferences.getString("sesapp", sesappdefault);
                // Membership is a whole entry of the "/"-joined list, so "org.a" is not found in "org.ab/".
                if(("/" + sesapp).contains("/" + packageName + "/")) {
                    // Removal matches the whole entry "package/", which is the form used when
                    // appending below.
                    sesapp = ("/" + sesapp).replace("/" + packageName + "/","/").substring(1);

                    SharedPreferences.Editor editor =  sharedPreferences.edit();
                    editor.putString("sesapp", sesapp);
                    editor.commit();
                    ((TextView)view).setTextColor(Color.BLACK);
                    ((TextView)view).setTextSize(14);
                    ((TextView)view).setTypeface(null, Typeface.NORMAL);
                    Log.d("test S.E.S sesapp2: ", sesapp.toString());
                    if(speaker_on == true) {
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(SesActivity4.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {
                                if(i != TextToSpeech.ERROR) {
                                    tts.setLanguage(Locale.KOREAN);
                                    tts.speak("제외되었습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });
                    }
                    String target = getAppNameFromPackageName(packageName);
                    // Updates the label and the cached name string together, so the next removal
                    // works on the same text; the first name has no leading comma.
                    total_sesappNames = ("," + total_sesappNames + ",").replace("," + target + ",",",");
                    // Example: removing YouTube from "Maps,YouTube,Mail" passes through
                    // ",Maps,Mail," and comes out as "Maps,Mail". Removing the only name leaves
                    // ",", and the length check turns that into "".
                    total_sesappNames = total_sesappNames.length() > 1 ? total_sesappNames.substring(1, total_sesappNames.length() - 1) : "";
                    tv_sesName.setText(total_sesappNames);
                }
                else {
                    ((TextView)view).setTextColor(Color.BLUE);
                    ((TextView)view).setTextSize(20);
                    ((TextView)view).setTypeface(null, Typeface.BOLD);

                    // The entry is appended with its trailing "/", which the membership test above
                    // and the split in onCreate rely on. This branch runs only when the entry is
                    // absent, so taps alone never add a package twice.
                    sesapp = sesapp.concat(packageName + "/");
                    SharedPreferences.Editor editor =  sharedPreferences.edit();
                    editor.putString("sesapp", sesapp);
                    editor.commit();
                    Log.d("test S.E.S sesapp2: ", sesapp.toString());
                    if(speaker_on == true) {
                        if (tts != null) {
                            tts.shutdown();
                        }
                        tts = new TextToSpeech(SesActivity4.this, new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {
                                if(i != TextToSpeech.ERROR) {
                                    tts.setLanguage(Locale.KOREAN);
                                    tts.speak("추가되었습니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });
                    }
                    String target = getAppNameFromPackageName(packageName);
                    // The empty check keeps the first name free of a leading comma, which is the
                    // form the removal branch expects.
                    total_sesappNames = total_sesappNames.isEmpty() ? target : total_sesappNames + "," + target;
                    tv_sesName.setText(total_sesappNames);
                }

            }
        });

        btn_conclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click sound plays on every press. The player is created once in onCreate and
                // released in onDestroy.
                mediaPlayerclick.start();
                SharedPreferences pref_login = getSharedPreferences("login", MODE_PRIVATE);
                // Login is refreshed from the "login" preference here, replacing the intent value,
                // so MainActivity receives the stored state.
                Login =  pref_login.getBoolean("login", false);
                Intent go = new Intent(SesActivity4.this, MainActivity.class);
                // The announcement is spoken only when the speaker and sound preferences are both
                // on and joeun, taken from the "hello" extra, is false.
                if(speaker_on == true && sound == true && joeun == false) {
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(SesActivity4.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int i) {
                            if(i != TextToSpeech.ERROR) {
                                tts.setLanguage(Locale.KOREAN);
                                tts.speak("특별반 비긴어게인 특별 가격 이벤트가 진행 중입니다. 화면 하단의 프로그램추가 누르시고 확인바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);
                            }
                        }
                    });
                }
                btn_conclude.setBackgroundResource(R.drawable.rounded_popup7);
                go.putExtra("ck_heart", ck_heart);
                go.putExtra("ck_circle", ck_circle);
                go.putExtra("ck_sound", ck_sound);
                go.putExtra("login", Login);
                go.putExtra("hello", joeun);
                go.putExtra("good", good);
                go.putExtra("prefnumber", worldnum);
                go.putExtra("sesapp", sesapp);
                go.putExtra("android_ses", android_ses);
                // This activity is not finished, so it stays on the back stack while MainActivity
                // receives the current list and keyboard flag.
                startActivity(go);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // ArrayAdapter's filter matches against each AppInfo's toString() text, which is
                // the app label, and publishes the result asynchronously. highlightText stores the
                // same text for getView.
                adapter.getFilter().filter(charSequence.toString());
                adapter.highlightText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Not used
            }
        });


    }


    /**
     * Pairs the label of every package that PackageManager returns for flag 0 with its package
     * name. Packages that share a label stay separate entries.
     */
    private List<AppInfo> getInstalledApps() {
        List<AppInfo> appList = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packages) {
            String appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
            String packageName = packageInfo.packageName;
            appList.add(new AppInfo(appName, packageName));
        }

        return appList;
    }

    /**
     * Shows each AppInfo's label in a stock one-line row and marks rows whose package is in
     * sesapp.
     */
    class AppInfoAdapter extends ArrayAdapter<AppInfo> {
        private String highlightText = "";

        public AppInfoAdapter(Context context, List<AppInfo> apps) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0, apps);
        }

        /**
         * Only stores the text. Rows pick it up the next time getView runs, for example when the
         * filter publishes results.
         */
        void highlightText(String text) {
            highlightText = text;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Rows are recycled, so every branch below sets color, size and typeface to clear the
            // previous row's style.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }

            AppInfo app = getItem(position);
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(app.getAppName());
            // contains is case-sensitive, and an empty string matches every label. With no search
            // text, every selected row is shown bold and blue.
            if(app.getAppName().contains(highlightText)) {
                // Uses the same whole-entry test as the tap handler and reads sesapp as the
                // handler last wrote it.
                if(("/" + sesapp).contains("/" + app.getPackageName() + "/")) {
                    textView.setTextColor(Color.BLUE);
                    textView.setTextSize(20);
                    textView.setTypeface(null, Typeface.BOLD);
                }
                else {
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(14);
                    textView.setTypeface(null, Typeface.NORMAL);
                }
            }
            else {
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(14);
                textView.setTypeface(null, Typeface.NORMAL);
            }

            return convertView;
        }
    }

    /**
     * Immutable pair of label and package name. toString returns the label because the adapter's
     * filter works on toString text.
     */
    class AppInfo {
        private final String appName;
        private final String packageName;

        public AppInfo(String appName, String packageName) {
            this.appName = appName;
            this.packageName = packageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return appName;
        }
    }

    /**
     * Looks up the label through the application context's PackageManager. A package that is not
     * installed yields the "(unknown)" literal instead of an exception.
     */
    public String getAppNameFromPackageName(String packageName) {
        // get the PackageManager
        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // try to get application info for the given package name
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignore) {
            // if application info is not found, set it to null
            applicationInfo = null;
        }
        // if application info is found, return the application label (name)
        // else return "(unknown)"
        return (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)").toString();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the last engine created by any handler, and releases the click player, before
        // the superclass teardown.
        if (tts != null) {
            tts.shutdown();
        }
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        super.onDestroy();
    }
}

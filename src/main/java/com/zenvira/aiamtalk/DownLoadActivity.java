/*
 * Shows an update screen with a web page describing the update, a button that downloads a new APK
 * through the system DownloadManager, and a button that returns to MainActivity. Settings arrive
 * as intent extras and shared preferences in onCreate and are passed back on return, except login,
 * which is reread from preferences at click time. When the queued download finishes, a receiver
 * matched on its download id closes the progress dialog, then shows and speaks an instruction to
 * open the downloaded file. TextToSpeech and the click MediaPlayer are released in onDestroy.
 */
package com.zenvira.aiamtalk;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class DownLoadActivity extends AppCompatActivity {

    private static final String APK_URL = "https://update.example/update/app-release.apk"; // APK 다운로드 URL
    private TextToSpeech tts;
    /**
     * Static, like worldnum, joeun and good, so these values are shared by every instance;
     * onCreate overwrites them from the intent or preferences each time.
     */
    static boolean world;
    static Integer worldnum;
    private Boolean Login;
    private Boolean sound;
    private Boolean speaker_on;
    private Boolean ck_circle;
    private Boolean ck_heart;
    private Boolean ck_sound;
    static boolean joeun;
    static boolean good;
    /**
     * Kept as a field so the completion receiver can dismiss it.
     */
    ProgressDialog dialog;
    String shared = "pref";
    String shared2 = "world";
    /**
     * shared3 names the preferences file that holds worldnum under a key of the same name.
     */
    String shared3 = "prefnumber";

    private ProgressBar progressBar;
    private MediaPlayer mediaPlayerclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);

        WebView mywebview = (WebView) findViewById(R.id.webView);
        Button btn_conclude = (Button) findViewById(R.id.btn_conclude);
        // Display toggles default to true, and login, world, hello and good default to false, when
        // the launching intent lacks them.
        ck_circle = getIntent().getBooleanExtra("ck_circle", true);
        ck_heart = getIntent().getBooleanExtra("ck_heart", true);
        ck_sound = getIntent().getBooleanExtra("ck_sound", true);
        Login = getIntent().getBooleanExtra("login",false);
        world=getIntent().getBooleanExtra("world", false);
        joeun = getIntent().getBooleanExtra("hello", false);
        good = getIntent().getBooleanExtra("good", false);
        Button btn_main2 = findViewById(R.id.btn_main2);
        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);
        TextView tv_ses = findViewById(R.id.tv_ses);
        progressBar = findViewById(R.id.progressBar); // to show progress bar
        progressBar.setIndeterminate(false); // determinate progress display
        progressBar.setProgress(100);

        SharedPreferences prefs =getSharedPreferences(shared3,0);
        // Defaults to 0 when nothing is saved; forwarded to MainActivity as the "prefnumber"
        // extra.
        worldnum = prefs.getInt("prefnumber",0);
        // Both speaker and sound, each defaulting to true, must be true for the return prompt to
        // be spoken.
        SharedPreferences speaker = getSharedPreferences("speaker",MODE_PRIVATE);
        speaker_on = speaker.getBoolean("speaker",true);
        SharedPreferences sound2 = getSharedPreferences("sound",MODE_PRIVATE);
        sound = sound2.getBoolean("sound",true);

        mywebview.getSettings().setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE the update page is fetched from the network instead of a cached copy;
        // JavaScript is enabled for the page's own scripts.
        mywebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mywebview.loadUrl("https://page.example/gpt-beginagain-update.html");
        mywebview.reload();

        btn_conclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                downloadAndInstallApk(APK_URL);
            }
        });

        tv_ses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        btn_main2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayerclick.start();
                SharedPreferences sf =getSharedPreferences("login",0);
                // Reread here instead of reusing the intent value, so a login saved while this
                // screen was open is what gets forwarded.
                Login=sf.getBoolean("login",false);
                if(speaker_on&&sound){
                    // The prompt is skipped when the "hello" extra was true; any earlier engine is
                    // shut down first so tts holds only one instance.
                    if(!joeun){
                        if (tts != null) {
                            tts.shutdown();
                        }
                        // Initialization is asynchronous: speech starts later in onInit, after
                        // this handler has already started MainActivity.
                        tts = new TextToSpeech(DownLoadActivity.this, new TextToSpeech.OnInitListener() {

                            @Override
                            public void onInit(int status) {
                                // On any status other than ERROR the language is set to Korean and
                                // QUEUE_FLUSH drops anything already queued before speaking.
                                if(status != TextToSpeech.ERROR){
                                    tts.setLanguage(Locale.KOREAN);	//tts 언어를 한국어로 설정
                                    tts.speak("특별반 비긴어게인 특별 가격 이벤트가 진행 중입니다. 화면 하단의 문답영작특별반신청하기 누르시고 확인바랍니다.",TextToSpeech.QUEUE_FLUSH, null, null);
                                }
                            }
                        });
                    }
                }
                Intent intent = new Intent(DownLoadActivity.this, MainActivity.class);
                intent.putExtra("ck_heart", DownLoadActivity.this.ck_heart);
                intent.putExtra("ck_circle", DownLoadActivity.this.ck_circle);
                intent.putExtra("ck_sound", DownLoadActivity.this.ck_sound);
                intent.putExtra("login",DownLoadActivity.this.Login);
                intent.putExtra("hello", DownLoadActivity.joeun);
                intent.putExtra("good", DownLoadActivity.good);
                intent.putExtra("prefnumber", DownLoadActivity.worldnum);

                startActivity(intent);
            }
        });

    }

    /**
     * Saves the file to the public Downloads folder as Aiamgpttalk.apk without opening it; the
     * user opens it by hand. Completion is detected by the receiver registered below, which stays
     * registered until a broadcast carrying this request's id arrives.
     */
    private void downloadAndInstallApk(String apkURL) {
        // 다운로드를 위한 ProgressDialog 설정
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("새벽영어 비긴어게인 다운로드 중입니다.");
        dialog.show();
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkURL));
        request.setTitle("새벽영어 비긴어게인 Download");
        request.setDescription("새벽영어 비긴어게인 downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Aiamgpttalk.apk");

        request.setVisibleInDownloadsUi(true);
        // enqueue returns the id the system later reports in EXTRA_DOWNLOAD_ID; the receiver
        // captures it for matching.
        long downloadId = downloadManager.enqueue(request);
        Log.d("다운로드 downloadId:", String.valueOf(downloadId));
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, so the id is
                // compared; -1 is the fallback when the extra is missing.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                Log.d("다운로드 id 1", String.valueOf(id));
                if (id == downloadId) {
                    // Each tap registers its own receiver; it is let go once its download is done.
                    unregisterReceiver(this);

                    Log.d("다운로드 downloadId: 2", String.valueOf(downloadId));
                    Log.d("다운로드 id 3", String.valueOf(id));
                    // A later tap replaces dialog, so this dismisses whichever dialog the field
                    // holds at completion time.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Toast.makeText(DownLoadActivity.this, "휴대폰 화면을 위에서 아래로 쓸어 내리고 다운 받은 화일을 선택해 주세요.", Toast.LENGTH_SHORT).show();
                    // Reuses the single tts field: the earlier engine is shut down before a new
                    // one is built to speak the instruction.
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(DownLoadActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if(status != TextToSpeech.ERROR){
                                tts.setLanguage(Locale.KOREAN);	//tts 언어를 한국어로 설정
                                tts.speak("휴대폰 화면을 위에서 아래로 쓸어 내리고 다운 받은 화일을 선택해 주세요.",TextToSpeech.QUEUE_FLUSH, null, null);
                            }
                        }
                    });
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void startDownload() {
        // Only changes visibility; the bar keeps the full progress value set in onCreate.
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // tts stays null until a button creates it, hence the null check before shutdown.
        if (tts != null) {
            tts.shutdown();
        }
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        super.onDestroy();
    }
}

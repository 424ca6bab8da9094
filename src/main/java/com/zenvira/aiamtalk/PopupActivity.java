package com.zenvira.aiamtalk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Login screen with two entry paths that share the same fields and preference files: an automatic
 * sign-in when the activity is launched with a data URI carrying credentials, and a manual one
 * behind the login button. The two paths use different thresholds: a payment amount above 100
 * versus above 999 before the dated-plan checks, and refusal at a login counter above 1 versus at
 * 1 or more. A change made to one path therefore does not carry over to the other.
 */
public class PopupActivity extends AppCompatActivity {

    /**
     * Speech engine for the greeting and status messages. A new TextToSpeech is created for each
     * message and stored here; its OnInitListener reads this field to set Korean and speak, which
     * works because the constructor returns and the field is assigned before the asynchronous
     * onInit callback arrives.
     */
    private TextToSpeech tts;
    /**
     * Second speech engine, used for the date warning, the login-limit message and the low-amount
     * trial message, so those are created independently of tts. It follows the same pattern:
     * assign the field, then set the language and speak from onInit when the status is not
     * TextToSpeech.ERROR.
     */
    private TextToSpeech ttse;
    /**
     * Click sound shared by both buttons; it is created once in onCreate and released in
     * onDestroy, so every click replays the same player.
     */
    private MediaPlayer mediaPlayerclick;
    private FirebaseFirestore db2 = FirebaseFirestore.getInstance();
    CollectionReference mSpecialMember = db2.collection("gptspecialmember");

    /**
     * Flags shared between callbacks. result is set from the end-day comparison and read later
     * inside the success listener of the gptmember write, so it must be assigned before that write
     * starts; worldresult mirrors what is committed to the world preference and passed as the
     * world extra; twice is loaded from the twice preference file before it is tested. The field
     * good is only read by one log statement, because the branches declare local SharedPreferences
     * variables named good that hide it.
     */
    private boolean good,result,worldresult,resulttime,twice;

    /**
     * munjatimes holds the remaining count parsed from the gpttimes document's 남은글자 field and is
     * later concatenated into greetings; times1 is the gptmember login counter plus one, written
     * back as 로그인횟수 and reused by the second write in the expired branch of the button path.
     */
    private int munjatimes,times1;

    /**
     * Used to sign in and, once a sign-in task succeeds, to fetch the current user whose uid keys
     * every document below.
     */
    private FirebaseAuth mFirebaseAuth;             //파이어베이스 인증처리
    private DatabaseReference mDatabaseRef;         //실시간 데이터베이스

    /**
     * Credential fields: the automatic path fills them from the URI, and the login button reads
     * whatever they hold at click time.
     */
    private EditText mEtEmail, mEtPwd;              //로그인 입력필드

    /**
     * memberuid is the Firebase uid after a successful sign-in and keys every Firestore document
     * read or written here. theEmail starts as the typed or URI email, is saved to the theEmail
     * preference, and is then overwritten with the 이메일 value of the gptmember document before that
     * document is written back. theStartDay holds the 결재일 value as a string, in the text form that
     * Firestore values produce through toString().
     */
    private String memberuid,theEmail,theStartDay;

    /**
     * Builds the screen, starts the automatic sign-in when the launch Intent carries credentials,
     * and installs the two button listeners. Nothing here waits for Firebase: the sign-in and all
     * reads complete later on the main thread through their listeners, so onCreate returns with
     * the listeners registered and the screen showing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply et_email, et_pwd, btn_register1 and btn_login, which are looked
        // up below; any other layout set here has to provide the same ids or findViewById returns
        // null.
        setContentView(R.layout.activity_login);


        //파이어베이스 인증 객체 생성
        mFirebaseAuth = FirebaseAuth.getInstance();
        //파이어베이스 데이터베이스 연동
        mDatabaseRef = FirebaseDatabase.getInstance().getReference("aiamtalk");


        //email 및 pass word 입력
        mEtEmail = findViewById(R.id.et_email);         //이메일
        mEtPwd = findViewById(R.id.et_pwd);             //비밀번호

        // Both buttons are local because they are only needed to attach their click listeners
        // below.
        Button mBtnRegister = findViewById(R.id.btn_register1);       //sign up((회원가입))
        Button mBtnLogin = findViewById(R.id.btn_login);     //로그인

        // Loaded once from R.raw.click and started again on every click of either button; it is
        // released in onDestroy.
        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);



        //공유된 이메일, 패스워드 받기
        Intent intent = getIntent();

        // Data URI of the launching Intent; it is null for a normal launch from the launcher, in
        // which case only the button path is available.
        Uri theuri = intent.getData();

        // Automatic sign-in runs only when both theEmail and thePass query parameters are present
        // and non-empty; TextUtils.isEmpty treats the null returned for an absent parameter the
        // same as an empty string. A URI carrying only one of them falls through, leaving the
        // fields empty for a manual attempt.
        if (theuri != null && !TextUtils.isEmpty(theuri.getQueryParameter("theEmail")) && !TextUtils.isEmpty(theuri.getQueryParameter("thePass"))) {

            // getQueryParameter returns the decoded value, so a percent-encoded address in the URI
            // arrives here in plain form.
            theEmail = theuri.getQueryParameter("theEmail");
            String thePass = theuri.getQueryParameter("thePass");

            Log.d("error", theEmail);

            // Filling the visible fields lets the member see, and retry with the login button, the
            // same credentials the automatic attempt used.
            mEtEmail.setText(theEmail);
            mEtPwd.setText(thePass);


            //로그인 요청
            mFirebaseAuth.signInWithEmailAndPassword(theEmail, thePass).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                // Receives the automatic sign-in result. Because the listener is registered
                // together with this activity, it is removed when the activity stops, so a result
                // arriving after onStop is not delivered here.
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {

                    // On success the chain below starts with gptspecialmember; on failure only the
                    // login preference is cleared and a toast shown, and the activity stays open
                    // for a manual attempt.
                    if (task.isSuccessful()) {   //로그인 성공

                        // After a successful sign-in task getCurrentUser returns the user just
                        // signed in, so its uid becomes the key for all later document reads.
                        FirebaseUser user = mFirebaseAuth.getCurrentUser();
                        memberuid = user.getUid();
                        Log.d("error1:", memberuid);


                        // Uid and theEmail are stored before any Firestore read, so they are on
                        // disk even when a later read fails; commit() writes synchronously and
                        // returns once the file is updated.
                        SharedPreferences prefericodeuid = getSharedPreferences("Uid", MODE_PRIVATE);
                        SharedPreferences.Editor editoricodeuid = prefericodeuid.edit();
                        editoricodeuid.putString("Uid", memberuid);
                        editoricodeuid.commit();

                        // On this path the stored email is the one taken from the URI; the
                        // gptmember value replaces it only in the field, not in this preference.
                        SharedPreferences pref = getSharedPreferences("theEmail", MODE_PRIVATE);
                        SharedPreferences.Editor edit2 = pref.edit();
                        edit2.putString("theEmail", theEmail);
                        edit2.commit();


                        // This try covers only the synchronous setup of the gptspecialmember read.
                        // An exception thrown later inside any of the nested onComplete or
                        // onSuccess listeners happens after this block has returned and is not
                        // handled by the catch below.
                        try {

                            // First read of the chain; the gpttimes and gptmember reads are both
                            // started from its callback, so when this read fails nothing further
                            // runs and no more preferences are written.
                            db2.collection("gptspecialmember")
                                    .document(memberuid).get()
                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @SuppressLint("LogNotTimber")
                                        @Override
                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                            // The code expects the document to hold the fields
                                            // 결재가격, 성함, 결재일 and 이메일, since getData() is
                                            // dereferenced directly for each of them.
                                            if (task.isSuccessful()) {

                                                DocumentSnapshot document = task.getResult();

                                                Log.d("error", "결재가격 " + document.getData().get("결재가격"));
                                                Log.d("error", "이름 " + document.getData().get("성함"));
                                                Log.d("error", "결재일 " + document.getData().get("결재일"));
                                                Log.d("error", "이메일 " + document.getData().get("이메일"));

                                                // The amount goes through toString() and
                                                // Integer.parseInt, so it must be a whole number
                                                // whose text has no decimal point or separators: a
                                                // stored 50000 yields 50000, while text such as
                                                // 50000.0 throws NumberFormatException inside this
                                                // listener. value is effectively final and is
                                                // captured by every nested listener below.
                                                int value = Integer.parseInt(document.getData().get("결재가격").toString());

                                                // theStartDay receives the raw toString() text of
                                                // 결재일, which the parsing below expects in the
                                                // Timestamp(seconds=…, nanoseconds=…) form; that
                                                // text, not a formatted day, is what the theStartDay
                                                // preference holds.
                                                SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                theStartDay = document.getData().get("결재일").toString();
                                                SharedPreferences.Editor editStart = pref.edit();
                                                editStart.putString("theStartDay", theStartDay);
                                                editStart.commit();
                                                Log.d("최초결재일", theStartDay);




                                                // Amounts of 100 or less stop here: the start day
                                                // has been saved but no remaining count, end day or
                                                // login counter is checked, and the activity stays
                                                // on screen. Example: value 100 fails value > 100
                                                // and nothing further runs, while 101 continues into
                                                // both the gpttimes read and the end-day
                                                // calculation.
                                                if (value > 100) {


                                                    //먼자건수확인
                                                    DocumentReference munjaDB = db2.collection("gpttimes").document(memberuid);
                                                    munjaDB.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                            // A failed gpttimes read leaves prefnumber, world
                                                            // and munjatimes as they were; the gptmember branch
                                                            // below still proceeds independently.
                                                            if (task.isSuccessful()) {

                                                                DocumentSnapshot document = task.getResult();


                                                                // 남은글자 is parsed the same way as the amount and kept
                                                                // in the field so that later greetings can quote it.
                                                                munjatimes = Integer.parseInt(document.getData().get("남은글자").toString());

                                                                //공통선언
                                                                SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                                // prefnumber receives the count unchanged, including
                                                                // zero or negative values.
                                                                SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                                seteditor2.putInt("prefnumber", munjatimes);
                                                                seteditor2.commit();


                                                                // A positive count commits world and login as true;
                                                                // zero or less also commits login true but world
                                                                // false, then shows the used-up message and opens
                                                                // the web page. Example: 남은글자 0 takes the else
                                                                // branch, 1 takes this one.
                                                                if (munjatimes > 0) { //수치케이스엔큰사람도포함한다.

                                                                    worldresult = true;


                                                                    SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                    SharedPreferences.Editor Immworld = prefworld.edit();
                                                                    Immworld.putBoolean("world", worldresult);
                                                                    Immworld.commit();

                                                                    SharedPreferences pref = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                    SharedPreferences.Editor edit33 = pref.edit();                            // 공유변수 파일에 작성
                                                                    edit33.putBoolean("login", true);
                                                                    edit33.commit();                                                          //공유변수에 값 write



                                                                } else {  //0이하일경우 예외처리


                                                                    // Login is still recorded as true for an exhausted
                                                                    // count; among the preferences written here, only
                                                                    // world separates this case from the positive one.
                                                                    SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                    SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                    edit33.putBoolean("login", true);
                                                                    edit33.commit();                                                          //공유변수에 값 write



                                                                    worldresult = false;
                                                                    SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                    SharedPreferences.Editor Immworld = prefworld.edit();
                                                                    Immworld.putBoolean("world", worldresult);
                                                                    Immworld.commit();



                                                                    //토스트 메시지 작성
                                                                    Toast.makeText(PopupActivity.this, "고객님! 열심히 하셔서 구매한 동시통역 글자를 모두 이용하셨습니다. " + document.getData().get("성함") + "선생님^^", Toast.LENGTH_SHORT).show();


                                                                    // Speech starts only after onInit reports a status
                                                                    // other than TextToSpeech.ERROR; setLanguage is
                                                                    // applied first so the Korean text is read with a
                                                                    // Korean voice when one is available, and
                                                                    // QUEUE_FLUSH drops anything this engine was already
                                                                    // saying.
                                                                    tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                        @Override
                                                                        public void onInit(int status) {

                                                                            if (status != TextToSpeech.ERROR) {
                                                                                //언어 설정하기
                                                                                tts.setLanguage(Locale.KOREAN);
                                                                                tts.speak("고객님! 열심히 하셔서 구매한 동시통역 글자를 모두 이용하셨습니다.로그인해주세요. 선생님", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                            }
                                                                        }
                                                                    });
                                                                    Log.d("error2:", memberuid);
                                                                    // Opens an external web page in the browser with
                                                                    // memberuid appended as the id query parameter; this
                                                                    // activity is not finished, so it is still
                                                                    // underneath when the browser returns.
                                                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/gpt-cardspecial.html?id=" + memberuid));
                                                                    startActivity(browse);


                                                                }
                                                            }
                                                        }

                                                    });

                                                    // The same 결재일 text is read again here to derive the
                                                    // plan's end day, while the gpttimes read above is
                                                    // still in flight.
                                                    String str = document.getData().get("결재일").toString();

                                                    // The yyyy/MM/dd pattern produces fixed-width
                                                    // strings, which is what lets the plain
                                                    // String.compareTo calls below order days correctly.
                                                    // The formatter uses the device's default time zone,
                                                    // so the day boundaries compared are local ones.
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                                                    // now is captured once and reused inside the
                                                    // gptmember callback for the date comparison and the
                                                    // stored login time.
                                                    long now = System.currentTimeMillis();
                                                    Date daytoday = new Date(now);
                                                    String dateString = format.format(daytoday);


                                                    // Extracts the seconds from the timestamp text.
                                                    // Example: Timestamp(seconds=86400, nanoseconds=0)
                                                    // splits on '=' into "Timestamp(seconds", "86400,
                                                    // nanoseconds" and "0)"; element 1 with ",
                                                    // nanoseconds" removed is "86400", which parseInt
                                                    // turns into 86400. The seconds must fit in an int,
                                                    // because Integer.parseInt runs before the result is
                                                    // widened to long.
                                                    long firstf = Integer.parseInt(str.split("=")[1].replace(", nanoseconds", ""));

                                                    // firstf is a long, so the conversion to
                                                    // milliseconds happens in 64-bit arithmetic: 86400
                                                    // seconds becomes 86,400,000 ms, the unit Date
                                                    // expects.
                                                    firstf *= 1000;
                                                    Date date2 = new Date(firstf);
                                                    String dateString2 = format.format(date2);

                                                    // The calendar starts at the payment instant and is
                                                    // moved forward by a plan length chosen from the
                                                    // amount.
                                                    Calendar cal = Calendar.getInstance();
                                                    cal.setTime(date2);
                                                    // Plan length by amount, tested in this order: up to
                                                    // 10000 adds one month; 1000000 or more adds ten
                                                    // years and commits hello true; 180000 or more adds
                                                    // six months and commits good true; anything else
                                                    // adds six months with good false. Examples: 10000
                                                    // gives one month with no good or hello write; 10001
                                                    // and 50000 give six months with good false; 200000
                                                    // gives six months with good true; 1500000 gives ten
                                                    // years with hello true. The order matters, since
                                                    // 1000000 would also pass the 180000 test.
                                                    if (value < 10001) {
                                                        // Calendar.add rolls the year over when needed and
                                                        // clamps the day, so a payment on the 31st followed
                                                        // by a 30-day month ends on the 30th.
                                                        cal.add(Calendar.MONTH, 1);

                                                    } else if (value >= 1000000) {
                                                        cal.add(Calendar.YEAR, 10);

                                                        // Only the ten-year tier writes hello here; the
                                                        // other tiers leave whatever hello value was stored
                                                        // before.
                                                        SharedPreferences good = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                        SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                        edit.putBoolean("hello", true);
                                                        edit.commit();                                           //공유변수에 값 write

                                                    } else if (value >= 180000) {
                                                        cal.add(Calendar.MONTH, 6);

                                                        SharedPreferences good = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                        SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                        edit.putBoolean("good", true);
                                                        edit.commit();                                           //공유변수에 값 write


                                                    } else {
                                                        cal.add(Calendar.MONTH, 6);

                                                        SharedPreferences good = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                        SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                        edit.putBoolean("good", false);
                                                        edit.commit();                                           //공유변수에 값 write


                                                    }
                                                    // d2string is the last valid day in the same
                                                    // yyyy/MM/dd form as today's dateString.
                                                    String d2string = format.format(cal.getTime());

                                                    // Lexicographic comparison of the two fixed-width
                                                    // strings orders them by calendar day. Example
                                                    // within one year: an end day ending /07/01 against
                                                    // today ending /06/30 first differs at the month
                                                    // digit, '7' > '6', so asdf is positive and the plan
                                                    // is still valid.
                                                    int asdf = d2string.compareTo(dateString);

                                                    // A zero result, end day equal to today, is treated
                                                    // as valid, so the plan covers its whole last day;
                                                    // only an end day strictly before today sets result
                                                    // false.
                                                    if (asdf > 0) {
                                                        result = true;
                                                    } else if (asdf < 0) {
                                                        result = false;
                                                    } else {
                                                        result = true;
                                                    }

                                                    // The end day is published in the endday preference
                                                    // as the formatted string whether or not it has
                                                    // already passed.
                                                    SharedPreferences pref11 = getSharedPreferences("endday", MODE_PRIVATE);             // 공유변수 오픈
                                                    SharedPreferences.Editor edit11 = pref11.edit();                                 // 공유변수 파일에 작성
                                                    edit11.putString("endday", d2string);
                                                    edit11.commit();                                                               //공유변수에 값 write


                                                    Log.d("error", "종료일 " + d2string);

                                                    // The login record read here is where both the date
                                                    // check and the login-count limit are applied; its
                                                    // callback is also where result, computed just
                                                    // above, is consumed.
                                                    DocumentReference mConditionRef = db2.collection("gptmember").document(memberuid);

                                                    mConditionRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                            // A failed gptmember read ends this branch silently:
                                                            // no counter update, no greeting and no screen
                                                            // change.
                                                            if (task.isSuccessful()) {
                                                                DocumentSnapshot document2 = task.getResult();

                                                                // 로그인횟수 is the count of admitted sign-ins and must
                                                                // parse as an int; 로그인날짜 is decoded with the same
                                                                // seconds extraction as 결재일.
                                                                int times = Integer.parseInt(document2.getData().get("로그인횟수").toString());
                                                                String lastday = document2.getData().get("로그인날짜").toString();
                                                                String theClientName = document2.getData().get("성함").toString();
                                                                // theEmail is replaced by the stored address so that
                                                                // the rewrite below keeps the document's own value
                                                                // rather than what was passed in the URI.
                                                                theEmail = document2.getData().get("이메일").toString();
                                                                String theTel = document2.getData().get("전화번호").toString();

                                                                Log.d("error", "로긴횟수 " + times);
                                                                // Same extraction as for 결재일: the digits between
                                                                // "seconds=" and ", nanoseconds", parsed as an int,
                                                                // then widened and multiplied by 1000.
                                                                long firstd = Integer.parseInt(lastday.split("=")[1].replace(", nanoseconds", ""));

                                                                firstd *= 1000;
                                                                Log.d("error", "최근 로긴 " + firstd);
                                                                Log.d("error", "지금 " + now);

                                                                Date daytoday2 = new Date(now);
                                                                Date lastdate = new Date(firstd);

                                                                String datetoday = format.format(daytoday2);
                                                                String datetoday22 = format.format(lastdate);

                                                                Log.d("error", "오늘 " + datetoday);
                                                                Log.d("error", "최종로그인시각 " + datetoday22);

                                                                // Compares the day of the last admitted sign-in with
                                                                // today, both in yyyy/MM/dd form; a positive value
                                                                // means the stored day sorts after the device's
                                                                // current day.
                                                                int asdf2 = datetoday22.compareTo(datetoday);
                                                                Log.d("error", "컴패어 " + asdf2);

                                                                // When the stored day is later than today, the code
                                                                // shows a warning toast and speech and does nothing
                                                                // else: no counter update, no preference writes, and
                                                                // the activity stays on screen.
                                                                if (asdf2 > 0) {

                                                                    Toast.makeText(PopupActivity.this, "해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                    // Uses ttse, so a greeting engine held in tts is not
                                                                    // replaced by this warning.
                                                                    ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                        @Override
                                                                        public void onInit(int status) {

                                                                            if (status != TextToSpeech.ERROR) {
                                                                                //언어 설정하기
                                                                                ttse.setLanguage(Locale.KOREAN);
                                                                                ttse.speak("해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                            }
                                                                        }
                                                                    });

                                                                } else {
                                                                    // On this automatic path a counter above 1 refuses
                                                                    // the sign-in with a spoken message only, while 0 or
                                                                    // 1 is admitted. Example: 로그인횟수 1 passes and is
                                                                    // written back as 2, and the next automatic attempt,
                                                                    // seeing 2, is refused; the button path already
                                                                    // refuses at 1.
                                                                    if (times > 1) {
                                                                        resulttime = false;

                                                                        ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                            @Override
                                                                            public void onInit(int status) {

                                                                                if (status != TextToSpeech.ERROR) {
                                                                                    //언어 설정하기
                                                                                    ttse.setLanguage(Locale.KOREAN);
                                                                                    ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                }
                                                                            }
                                                                        });

                                                                    } else {

                                                                        // resulttime records the admission; times1 becomes
                                                                        // the new counter value written below.
                                                                        resulttime = true;

                                                                        times1 = times + 1;

                                                                        // set() without merge options replaces the whole
                                                                        // gptmember document with these five fields, so any
                                                                        // other field stored there is dropped by this write.
                                                                        Map<String, Object> mSettimes = new HashMap<>();

                                                                        mSettimes.put("성함", theClientName);
                                                                        mSettimes.put("이메일", theEmail);
                                                                        mSettimes.put("전화번호", theTel);
                                                                        mSettimes.put("로그인횟수", times1);
                                                                        // daytoday is the Date taken before the read
                                                                        // started; Firestore stores it as a timestamp, whose
                                                                        // toString() form is what the next sign-in parses
                                                                        // back from 로그인날짜.
                                                                        mSettimes.put("로그인날짜", daytoday);

                                                                        // Every outcome of this branch, greeting,
                                                                        // MainActivity start or web page, is inside this
                                                                        // success listener, so nothing further happens when
                                                                        // the counter write fails; the failure listener only
                                                                        // logs.
                                                                        db2.collection("gptmember").document(memberuid)
                                                                                .set(mSettimes)
                                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                    @Override
                                                                                    public void onSuccess(Void aVoid) {
                                                                                        Log.d("error", "성공 " + mSettimes);

                                                                                        // result comes from the end-day comparison made
                                                                                        // before this write started. True continues to the
                                                                                        // amount-based greetings and then finish(); false
                                                                                        // clears good and hello, announces the expiry and
                                                                                        // opens the web page without finishing.
                                                                                        if (result) {//true가되면은 아래내용이실행

                                                                                            // Only amounts of 3000 or more get a greeting and a
                                                                                            // MainActivity start here; for 101 to 2999 with a
                                                                                            // valid plan nothing in this block runs and the
                                                                                            // activity is simply finished below.
                                                                                            if (value >= 3000) {

                                                                                                // Exactly 3000 is handled using the twice
                                                                                                // preference; amounts above 3000 split at 1000000
                                                                                                // further down.
                                                                                                if (value == 3000) {

                                                                                                    // twice is read from its own preference file and
                                                                                                    // defaults to false when the key has never been
                                                                                                    // written.
                                                                                                    SharedPreferences prefTwice = getSharedPreferences("twice", MODE_PRIVATE);
                                                                                                    twice = prefTwice.getBoolean("twice", false);

                                                                                                    // For a 3000 account with twice set, the remaining
                                                                                                    // count in gpttimes is overwritten with -1 and the
                                                                                                    // member is told that the free allowance applies
                                                                                                    // only once.
                                                                                                    if (twice) {

                                                                                                        // set() replaces the gpttimes document, so
                                                                                                        // afterwards it holds only 남은글자 = -1. Both listeners
                                                                                                        // are empty, so the outcome of this write is not
                                                                                                        // acted on.
                                                                                                        Map<String, Object> mmunjaDB = new HashMap<>();
                                                                                                        mmunjaDB.put("남은글자", -1);

                                                                                                        db2.collection("gpttimes").document(memberuid).set(mmunjaDB)
                                                                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                    @Override
                                                                                                                    public void onSuccess(Void aVoid) {

                                                                                                                    }
                                                                                                                })
                                                                                                                .addOnFailureListener(new OnFailureListener() {
                                                                                                                    @Override
                                                                                                                    public void onFailure(@NonNull Exception e) {

                                                                                                                    }
                                                                                                                });

                                                                                                        // The local copy in prefnumber is set to -1 to match
                                                                                                        // the document, without waiting for the write above
                                                                                                        // to finish.
                                                                                                        SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                                                                        SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                                                                        seteditor2.putInt("prefnumber", -1);
                                                                                                        seteditor2.commit();

                                                                                                        // The toast quotes munjatimes as filled in by the
                                                                                                        // gpttimes listener above, not the -1 just written.
                                                                                                        Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "회원님^^ 죄송하오나 " + munjatimes + "자 무료 혜택은 한 번만 주어집니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                        tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                            @Override
                                                                                                            public void onInit(int status) {

                                                                                                                if (status != TextToSpeech.ERROR) {
                                                                                                                    //언어 설정하기
                                                                                                                    tts.setLanguage(Locale.KOREAN);
                                                                                                                    tts.speak("환영합니다." + document2.getData().get("성함") + "회원님^^ 죄송하오나 " + munjatimes + "자 무료 혜택은 한 번만 주어집니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                }
                                                                                                            }
                                                                                                        });

                                                                                                        // This branch commits hello false and login true,
                                                                                                        // keeps the start day, and passes login true and
                                                                                                        // hello false to MainActivity; good is neither
                                                                                                        // written nor passed here.
                                                                                                        SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                        edit2.putBoolean("hello", false);
                                                                                                        edit2.commit();                                           //공유변수에 값 write

                                                                                                        SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                        edit33.putBoolean("login", true);
                                                                                                        edit33.commit();                                                          //공유변수에 값 write

                                                                                                        // theStartDay already holds the raw 결재일 text, so
                                                                                                        // this writes the same string that was committed
                                                                                                        // when the gptspecialmember document arrived.
                                                                                                        SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit88 = pref.edit();
                                                                                                        edit88.putString("theStartDay", theStartDay);
                                                                                                        edit88.commit();
                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                        Log.d("결재일", theStartDay);

                                                                                                        // MainActivity receives as extras the same flags
                                                                                                        // that were just committed to preferences, so both
                                                                                                        // sources carry them.
                                                                                                        Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                        i.putExtra("login", true);
                                                                                                        i.putExtra("hello", false);
                                                                                                        startActivity(i);

                                                                                                    } else {

                                                                                                        // Without the twice flag a 3000 account is greeted
                                                                                                        // with its remaining count and enters MainActivity
                                                                                                        // with the same flags as the twice case, while
                                                                                                        // gpttimes and prefnumber are left as they are.
                                                                                                        Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                        tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                            @Override
                                                                                                            public void onInit(int status) {

                                                                                                                if (status != TextToSpeech.ERROR) {
                                                                                                                    //언어 설정하기
                                                                                                                    tts.setLanguage(Locale.KOREAN);
                                                                                                                    tts.speak("환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                }
                                                                                                            }
                                                                                                        });

                                                                                                        SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                        edit2.putBoolean("hello", false);
                                                                                                        edit2.commit();                                           //공유변수에 값 write

                                                                                                        SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                        edit33.putBoolean("login", true);
                                                                                                        edit33.commit();                                                          //공유변수에 값 write

                                                                                                        SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit88 = pref.edit();
                                                                                                        edit88.putString("theStartDay", theStartDay);
                                                                                                        edit88.commit();
                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                        Log.d("결재일", theStartDay);

                                                                                                        Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                        i.putExtra("login", true);
                                                                                                        i.putExtra("hello", false);
                                                                                                        startActivity(i);

                                                                                                    }

                                                                                                } else {

                                                                                                    // Amounts above 3000 are logged and split at
                                                                                                    // 1000000.
                                                                                                    Log.d("프라이스 가격: ", String.valueOf(value));

                                                                                                    // Below 1000000 the member enters MainActivity with
                                                                                                    // login and good true and hello false, whatever
                                                                                                    // remaining count the gpttimes read found.
                                                                                                    // Committing good true here overrides the false the
                                                                                                    // tier step wrote for amounts from 10001 to 179999.
                                                                                                    if (value < 1000000) {

                                                                                                        Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                        tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                            @Override
                                                                                                            public void onInit(int status) {

                                                                                                                if (status != TextToSpeech.ERROR) {
                                                                                                                    //언어 설정하기
                                                                                                                    tts.setLanguage(Locale.KOREAN);
                                                                                                                    tts.speak("환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                }
                                                                                                            }
                                                                                                        });

                                                                                                        SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                        edit33.putBoolean("login", true);
                                                                                                        edit33.commit();                                                          //공유변수에 값 write

                                                                                                        SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit88 = pref.edit();
                                                                                                        edit88.putString("theStartDay", theStartDay);
                                                                                                        edit88.commit();
                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                        Log.d("결재일", theStartDay);

                                                                                                        SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                                        edit.putBoolean("good", true);
                                                                                                        edit.commit();

                                                                                                        SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                        SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                        edit2.putBoolean("hello", false);
                                                                                                        edit2.commit();                                           //공유변수에 값 write

                                                                                                        // Unlike the 3000 branches, this start also passes
                                                                                                        // good true.
                                                                                                        Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                        i.putExtra("login", true);
                                                                                                        i.putExtra("good", true);
                                                                                                        i.putExtra("hello", false);
                                                                                                        startActivity(i);

                                                                                                    } else {


                                                                                                        // Amounts of 1000000 or more are split by whether a
                                                                                                        // gptvip document exists for the uid. Both outcomes
                                                                                                        // commit login and the start day and pass login,
                                                                                                        // hello and good as true extras; only the branch
                                                                                                        // with a gptvip document also commits good and hello
                                                                                                        // as true.
                                                                                                        final DocumentReference vipmonth = db2.collection("gptvip").document(memberuid);

                                                                                                        vipmonth.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                            @Override
                                                                                                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                                if (task.isSuccessful()) {
                                                                                                                    DocumentSnapshot document = task.getResult();
                                                                                                                    // exists() separates an absent gptvip document from
                                                                                                                    // a failed read; a failed read only logs, so no
                                                                                                                    // MainActivity start happens on that path.
                                                                                                                    if (document.exists()) {
                                                                                                                        Log.d("vipmonth", "Document exists!");



                                                                                                                        // This greeting uses the 성함 field of the gptvip
                                                                                                                        // document, whereas the other branch uses the
                                                                                                                        // gptmember name.
                                                                                                                        Toast.makeText(PopupActivity.this, "환영합니다." + document.getData().get("성함") + "VIP 회원님^^ 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                        tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                            @Override
                                                                                                                            public void onInit(int status) {

                                                                                                                                if (status != TextToSpeech.ERROR) {
                                                                                                                                    //언어 설정하기
                                                                                                                                    tts.setLanguage(Locale.KOREAN);
                                                                                                                                    tts.speak("환영합니다." + document.getData().get("성함") + "브이 아이 피 회원님^^ 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                }
                                                                                                                            }
                                                                                                                        });

                                                                                                                        SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                        edit33.putBoolean("login", true);
                                                                                                                        edit33.commit();                                                          //공유변수에 값 write



                                                                                                                        SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                                                        edit.putBoolean("good", true);
                                                                                                                        edit.commit();

                                                                                                                        SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                        edit88.putString("theStartDay", theStartDay);
                                                                                                                        edit88.commit();
                                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                                        Log.d("결재일", theStartDay);


                                                                                                                        // hello is committed true here; the tier step
                                                                                                                        // already wrote true for this range, so the value is
                                                                                                                        // unchanged.
                                                                                                                        SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                        edit2.putBoolean("hello", true);
                                                                                                                        edit2.commit();                                           //공유변수에 값 write


                                                                                                                        Intent l = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                        l.putExtra("login", true);
                                                                                                                        l.putExtra("hello", true);
                                                                                                                        l.putExtra("good", true);
                                                                                                                        startActivity(l);



                                                                                                                    } else {
                                                                                                                        Log.d("vipmonth", "Document does not exist!");



                                                                                                                        // With no gptvip document the name comes from the
                                                                                                                        // gptmember snapshot captured from the enclosing
                                                                                                                        // listener.
                                                                                                                        Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "하늘어학원 평생회원님^^ 환영합니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                        tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                            @Override
                                                                                                                            public void onInit(int status) {

                                                                                                                                if (status != TextToSpeech.ERROR) {
                                                                                                                                    //언어 설정하기
                                                                                                                                    tts.setLanguage(Locale.KOREAN);
                                                                                                                                    tts.speak("환영합니다." + document2.getData().get("성함") + "하늘어학원 평생회원님 브이 아이 피 등록하시고 특별한 혜택 받으세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                }
                                                                                                                            }
                                                                                                                        });

                                                                                                                        SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                        edit33.putBoolean("login", true);
                                                                                                                        edit33.commit();                                                          //공유변수에 값 write


                                                                                                                        SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                        SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                        edit88.putString("theStartDay", theStartDay);
                                                                                                                        edit88.commit();
                                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                                        Log.d("결재일", theStartDay);


                                                                                                                        // The extras match those of the gptvip branch, so
                                                                                                                        // MainActivity cannot tell the two apart from the
                                                                                                                        // Intent alone.
                                                                                                                        Intent m = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                        m.putExtra("login", true);
                                                                                                                        m.putExtra("hello", true);
                                                                                                                        m.putExtra("good", true);
                                                                                                                        startActivity(m);



                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // On a failed gptvip read only the log runs and no
                                                                                                                    // screen is started.
                                                                                                                    Log.d("vipmonth", "get failed with ", task.getException());
                                                                                                                }
                                                                                                            }
                                                                                                        });

                                                                                                    }

                                                                                                }

                                                                                            }

                                                                                            // finish() runs as soon as the branches above
                                                                                            // return. For amounts of 1000000 or more the gptvip
                                                                                            // read is still pending at that moment, and its
                                                                                            // listener, registered without an activity, runs
                                                                                            // afterwards and starts MainActivity from this
                                                                                            // finishing instance.
                                                                                            finish();

                                                                                        } else {


                                                                                            // An expired plan clears hello and good, leaves
                                                                                            // login as it was, shows an expiry message naming
                                                                                            // the member and opens the web page; the activity is
                                                                                            // not finished.
                                                                                            SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                            SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                            edit2.putBoolean("hello", false);
                                                                                            edit2.commit();                                           //공유변수에 값 write

                                                                                            SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                            SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                            edit.putBoolean("good", false);
                                                                                            edit.commit();





                                                                                            Toast.makeText(PopupActivity.this, "연장일이 지났습니다. 로그인하시고 연장해 주세요."+document2.getData().get("성함")+"회원님^^" , Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                @Override
                                                                                                public void onInit(int status) {

                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                        //언어 설정하기
                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                        tts.speak("연장일이 지났습니다. 로그인하시고 연장해 주세요."+document2.getData().get("성함")+"회원님" , TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                    }
                                                                                                }
                                                                                            });

                                                                                            // Same external page as the used-up case, again with
                                                                                            // memberuid as the id parameter.
                                                                                            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/gpt-cardspecial.html?id=" + memberuid));
                                                                                            startActivity(browse);
                                                                                        }
                                                                                    }
                                                                                })
                                                                                .addOnFailureListener(new OnFailureListener() {
                                                                                    @Override
                                                                                    public void onFailure(@NonNull Exception e) {
                                                                                        // A failed counter write is only logged, so none of
                                                                                        // the outcome branches run and the member stays on
                                                                                        // this screen.
                                                                                        Log.d("error", "실패 " + mSettimes);
                                                                                    }
                                                                                });
                                                                    }
                                                                }

                                                            }

                                                        }
                                                    });


                                                }
                                            }
                                        }
                                    });


                        } catch (Exception e) {

                            // Reached only if starting the gptspecialmember read throws
                            // synchronously; failures inside the listeners do not arrive here.
                            Toast.makeText(PopupActivity.this, "동시통역 유효기한이 지났습니다. 1만원 결재는 1개월 그 이상은 결재일로부터 6개월입니다.", Toast.LENGTH_SHORT).show();

                        }

                    } else { //로그인에 성공하지못했을때

                        // A refused sign-in commits login false so that a previously stored true
                        // does not remain, then shows a failure toast; the Uid and theEmail
                        // preferences from earlier sign-ins are left untouched.
                        SharedPreferences prefc200 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                        SharedPreferences.Editor edit3320 = prefc200.edit();                            // 공유변수 파일에 작성
                        edit3320.putBoolean("login", false);
                        edit3320.commit();                                                          //공유변수에 값 write



                        Toast.makeText(PopupActivity.this, "로그인 실패입니다.", Toast.LENGTH_SHORT).show();

                    }

                }

            });
        }



        // Register plays the click sound and opens the sign-up web page in the browser; no
        // Firebase call is made here.
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayerclick.start();

                Intent  intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/gpt-contractspecial1.html"));
                startActivity(intent);

            }
        });

        //로그인 버튼 클릭 이벤트
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            // Manual sign-in: reads the two fields, signs in, and on success runs a chain ordered
            // differently from the automatic one, with gpttimes first, then gptspecialmember from
            // inside its callback, then gptmember, or gptmember and gpttimes again, depending on
            // the amount.
            @Override
            public void onClick(View v) {
                mediaPlayerclick.start();


                // theEmail is taken from the field at click time and saved as typed; the paid and
                // trial branches later replace the field with the gptmember address.
                theEmail = mEtEmail.getText().toString();
                String thePass = mEtPwd.getText().toString();

                //로그인 요청
                // The library throws on an empty field, so that attempt fails as a refused sign-in does.
                (theEmail.isEmpty() || thePass.isEmpty() ? Tasks.<AuthResult>forException(new IllegalArgumentException("Given String is empty or null"))
                        : mFirebaseAuth.signInWithEmailAndPassword(theEmail, thePass)).addOnCompleteListener(PopupActivity.this, new OnCompleteListener<AuthResult>() {
                    // Called on the main thread both for a real sign-in result and for the
                    // pre-failed task built for empty fields, so the empty-field case also commits
                    // login false and shows the same failure toast.
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        if (task.isSuccessful()) {   //로그인 성공


                            // As on the automatic path, the uid from getCurrentUser keys every
                            // document below and is saved together with the email before any read
                            // starts.
                            FirebaseUser user = mFirebaseAuth.getCurrentUser();
                            memberuid = user.getUid();
                            Log.d("error 로그인시 Uid", memberuid);


                            SharedPreferences prefericodeuid = getSharedPreferences("Uid", MODE_PRIVATE);
                            SharedPreferences.Editor editoricodeuid = prefericodeuid.edit();
                            editoricodeuid.putString("Uid", memberuid);
                            editoricodeuid.commit();

                            SharedPreferences pref = getSharedPreferences("theEmail", MODE_PRIVATE);
                            SharedPreferences.Editor edit2 = pref.edit();
                            edit2.putString("theEmail", theEmail);
                            edit2.commit();


                            //먼자갯수확인
                            Log.d("넘어온 두번설치1 로그인", String.valueOf(twice));

                            // twice must be loaded before the gpttimes callback tests it; it comes
                            // from its own preference file and is false when never written. The
                            // log just above prints the field's value from before this load.
                            SharedPreferences prefAutoLogin2=getSharedPreferences("twice", MODE_PRIVATE);
                            twice = prefAutoLogin2.getBoolean("twice", false);


                            // On this path the remaining count is read first, and the
                            // gptspecialmember read is started only from inside this callback
                            // after a successful read, so munjatimes is set before any greeting
                            // below quotes it.
                            DocumentReference munjaDB = db2.collection("gpttimes").document(memberuid);

                            munjaDB.get()
                                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {


                                            // A failed gpttimes read ends the manual path here:
                                            // neither the amount nor the counter is checked, and
                                            // only the notification check below still runs.
                                            if (task.isSuccessful()) {

                                                DocumentSnapshot document = task.getResult();

                                                // The count read here decides what prefnumber holds
                                                // and is quoted by the later greetings.
                                                munjatimes = Integer.parseInt(document.getData().get("남은글자").toString());

                                                // A count of exactly 3000 together with the twice
                                                // flag is reset to -1 both in gpttimes and locally;
                                                // any other count, or 3000 without the flag, is
                                                // stored in prefnumber unchanged. Example: 3000 with
                                                // twice true leaves munjatimes and prefnumber at -1;
                                                // 2999 with twice true is stored as 2999.
                                                if (munjatimes == 3000) {

                                                    if(twice == true) {

                                                        Map<String, Object> mmunjaDB = new HashMap<>();
                                                        mmunjaDB.put("남은글자", -1);

                                                        // set() replaces the gpttimes document with only
                                                        // 남은글자 = -1; the success listener just logs and the
                                                        // failure listener is empty, so the local reset
                                                        // below happens whether or not the write succeeds.
                                                        db2.collection("gpttimes").document(memberuid).set(mmunjaDB)
                                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                    @Override
                                                                    public void onSuccess(Void aVoid) {

                                                                        Log.d("넘어온 두번설치2", String.valueOf(twice));


                                                                    }
                                                                })
                                                                .addOnFailureListener(new OnFailureListener() {
                                                                    @Override
                                                                    public void onFailure(@NonNull Exception e) {

                                                                    }
                                                                });



                                                        //공통선언
                                                        SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                        SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                        seteditor2.putInt("prefnumber", -1);
                                                        seteditor2.commit();

                                                        // The field is updated too, so the greetings further
                                                        // down report -1 and the remaining-count check in
                                                        // the under-1000000 branch treats the account as
                                                        // used up.
                                                        munjatimes =-1;


                                                    }else{


                                                        // 3000 without the twice flag is stored as read,
                                                        // exactly like any other count.
                                                        SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                        SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                        seteditor2.putInt("prefnumber", munjatimes);
                                                        seteditor2.commit();


                                                    }

                                                } else {

                                                    //공통선언
                                                    SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                    SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                    seteditor2.putInt("prefnumber", munjatimes);
                                                    seteditor2.commit();


                                                }


                                                // As on the automatic path, this try guards only the
                                                // synchronous start of the read; exceptions raised
                                                // later inside the nested listeners fall outside it.
                                                try {

                                                    db2.collection("gptspecialmember")
                                                            .document(memberuid).get()
                                                            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                @SuppressLint("LogNotTimber")
                                                                @Override
                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                    // A failed gptspecialmember read ends the chain with
                                                                    // no further writes and no screen change.
                                                                    if (task.isSuccessful()) {

                                                                        DocumentSnapshot document = task.getResult();

                                                                        Log.d("error", "결재가격 " + document.getData().get("결재가격"));
                                                                        Log.d("error", "이름 " + document.getData().get("성함"));
                                                                        Log.d("error", "결재일 " + document.getData().get("결재일"));
                                                                        Log.d("error", "이메일 " + document.getData().get("이메일"));


                                                                        // Same amount parse as on the automatic path; value
                                                                        // is captured by all nested listeners below.
                                                                        int value = Integer.parseInt(document.getData().get("결재가격").toString());


                                                                        // The theStartDay preference gets the raw 결재일 text
                                                                        // for every amount, before the split at 999; the
                                                                        // trial and used-up branches later read it back from
                                                                        // here.
                                                                        final SharedPreferences prefSharedPreferences = getSharedPreferences("theStartDay", MODE_PRIVATE); //APP이 사용하는 공유변수 저장소 열기

                                                                        theStartDay = document.getData().get("결재일").toString();



                                                                        SharedPreferences.Editor editStart = prefSharedPreferences.edit();
                                                                        editStart.putString("theStartDay", theStartDay);
                                                                        editStart.commit();

                                                                        Log.d("최초결재일", theStartDay);

                                                                        // Amounts from 1000 up take the dated-plan path with
                                                                        // the end-day, date and counter checks; 999 or less
                                                                        // goes to the trial path at the bottom, which checks
                                                                        // only the counter and the remaining count. Example:
                                                                        // 999 goes to the trial path, while 1000 comes here
                                                                        // and, being at most 10000, gets a one-month plan.
                                                                        if (value > 999) {


                                                                            String str = document.getData().get("결재일").toString();

                                                                            // Same fixed-width yyyy/MM/dd format and device time
                                                                            // zone as the automatic path, so string comparison
                                                                            // orders days.
                                                                            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                                                                            // now is captured once and reused in the gptmember
                                                                            // callback for both the date check and the stored
                                                                            // login time.
                                                                            long now = System.currentTimeMillis();
                                                                            Date daytoday = new Date(now);
                                                                            String dateString = format.format(daytoday);


                                                                            // Same seconds extraction as on the automatic path:
                                                                            // the text after the first '=' with ", nanoseconds"
                                                                            // removed, parsed as an int and widened to long
                                                                            // before being multiplied by 1000 to get
                                                                            // milliseconds.
                                                                            long firstf = Integer.parseInt(str.split("=")[1].replace(", nanoseconds", ""));

                                                                            firstf *= 1000;
                                                                            Date date2 = new Date(firstf);
                                                                            String dateString2 = format.format(date2);

                                                                            Calendar cal = Calendar.getInstance();
                                                                            cal.setTime(date2);
                                                                            // Same tiers as on the automatic path: up to 10000
                                                                            // adds a month without touching good or hello,
                                                                            // 1000000 or more adds ten years and commits hello
                                                                            // true, 180000 or more six months with good true,
                                                                            // anything else six months with good false. Example:
                                                                            // 1000000 adds ten years; 999999 and 180000 add six
                                                                            // months with good true; 179999 adds six months with
                                                                            // good false.
                                                                            if (value < 10001) {
                                                                                cal.add(Calendar.MONTH, 1);
                                                                                Log.d("good값 false", String.valueOf(value));
                                                                            } else if (value >= 1000000) {
                                                                                cal.add(Calendar.YEAR, 10);

                                                                                SharedPreferences good = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                                                edit.putBoolean("hello", true);
                                                                                edit.commit();                                           //공유변수에 값 write
                                                                                Log.d("good값 false", String.valueOf(value));

                                                                            } else if (value >= 180000) {
                                                                                cal.add(Calendar.MONTH, 6);

                                                                                SharedPreferences good = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                                                edit.putBoolean("good", true);
                                                                                edit.commit();                                           //공유변수에 값 write
                                                                                // This logs the activity's boolean field good, not
                                                                                // the preference just written; the local
                                                                                // SharedPreferences named good hides the field,
                                                                                // hence the explicit PopupActivity.this.
                                                                                Log.d("good값 true: ", String.valueOf(PopupActivity.this.good));


                                                                            } else {
                                                                                cal.add(Calendar.MONTH, 6);

                                                                                SharedPreferences good = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                SharedPreferences.Editor edit = good.edit();                            // 공유변수 파일에 작성
                                                                                edit.putBoolean("good", false);
                                                                                edit.commit();                                           //공유변수에 값 write
                                                                                Log.d("good값 false", String.valueOf(value));


                                                                            }
                                                                            // End day and comparison work exactly as on the
                                                                            // automatic path: equal strings count as valid, and
                                                                            // result is false only when the end day sorts before
                                                                            // today.
                                                                            String d2string = format.format(cal.getTime());

                                                                            int asdf = d2string.compareTo(dateString);

                                                                            if (asdf > 0) {
                                                                                result = true;
                                                                            } else if (asdf < 0) {
                                                                                result = false;
                                                                            } else {
                                                                                result = true;
                                                                            }



                                                                            // endday is committed before the counter read, so it
                                                                            // is stored even when the sign-in is later refused
                                                                            // by the counter or the date check.
                                                                            SharedPreferences pref11 = getSharedPreferences("endday", MODE_PRIVATE);             // 공유변수 오픈
                                                                            SharedPreferences.Editor edit11 = pref11.edit();                                 // 공유변수 파일에 작성
                                                                            edit11.putString("endday", d2string);
                                                                            edit11.commit();                                                               //공유변수에 값 write


                                                                            Log.d("error", "종료일 " + d2string);

                                                                            // The counter record is read next; its success
                                                                            // listener checks the date and the counter, writes
                                                                            // the record, and only then branches on result and
                                                                            // value.
                                                                            DocumentReference mConditionRef = db2.collection("gptmember").document(memberuid);

                                                                            mConditionRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                @Override
                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                    // A failed gptmember read ends the chain silently,
                                                                                    // with no greeting and no screen change.
                                                                                    if (task.isSuccessful()) {
                                                                                        DocumentSnapshot document2 = task.getResult();

                                                                                        int times = Integer.parseInt(document2.getData().get("로그인횟수").toString());
                                                                                        String lastday = document2.getData().get("로그인날짜").toString();
                                                                                        String theClientName = document2.getData().get("성함").toString();
                                                                                        // As on the automatic path, the stored address
                                                                                        // replaces the typed one so the rewrite keeps the
                                                                                        // document's own email.
                                                                                        theEmail = document2.getData().get("이메일").toString();
                                                                                        String theTel = document2.getData().get("전화번호").toString();

                                                                                        Log.d("error", "로긴횟수 " + times);
                                                                                        // 로그인날짜 is decoded with the same seconds extraction
                                                                                        // and compared by day against now, captured before
                                                                                        // the calendar work.
                                                                                        long firstd = Integer.parseInt(lastday.split("=")[1].replace(", nanoseconds", ""));

                                                                                        firstd *= 1000;
                                                                                        Log.d("error", "최근 로긴 " + firstd);
                                                                                        Log.d("error", "지금 " + now);

                                                                                        Date daytoday2 = new Date(now);
                                                                                        Date lastdate = new Date(firstd);

                                                                                        String datetoday = format.format(daytoday2);
                                                                                        String datetoday22 = format.format(lastdate);

                                                                                        Log.d("error", "오늘 " + datetoday);
                                                                                        Log.d("error", "최종로그인시각 " + datetoday22);

                                                                                        int asdf2 = datetoday22.compareTo(datetoday);
                                                                                        Log.d("error", "컴패어 " + asdf2);

                                                                                        // A last-login day later than today triggers only
                                                                                        // the warning toast and speech; no preferences are
                                                                                        // written and nothing is started.
                                                                                        if (asdf2 > 0) {

                                                                                            Toast.makeText(PopupActivity.this, "해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                            ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                @Override
                                                                                                public void onInit(int status) {

                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                        //언어 설정하기
                                                                                                        ttse.setLanguage(Locale.KOREAN);
                                                                                                        ttse.speak("해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                    }
                                                                                                }
                                                                                            });

                                                                                        } else {
                                                                                            // This path admits only a counter of 0; any recorded
                                                                                            // admission refuses the sign-in with a spoken
                                                                                            // message and no other change. Example: 로그인횟수 0
                                                                                            // passes and is written back as 1, so the next
                                                                                            // manual sign-in with the same account is refused,
                                                                                            // whereas the automatic path would still admit it at
                                                                                            // 1.
                                                                                            if (times >= 1) {

                                                                                                resulttime = false;


                                                                                                ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                    @Override
                                                                                                    public void onInit(int status) {

                                                                                                        if (status != TextToSpeech.ERROR) {
                                                                                                            //언어 설정하기
                                                                                                            ttse.setLanguage(Locale.KOREAN);
                                                                                                            ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                        }
                                                                                                    }
                                                                                                });

                                                                                            } else {

                                                                                                resulttime = true;

                                                                                                // times1 is kept in the field because the expired
                                                                                                // branch below writes it again.
                                                                                                times1 = times + 1;


                                                                                                // The five fields are written with set(), replacing
                                                                                                // the document's contents.
                                                                                                Map<String, Object> mSettimes = new HashMap<>();

                                                                                                mSettimes.put("성함", theClientName);
                                                                                                mSettimes.put("이메일", theEmail);
                                                                                                mSettimes.put("전화번호", theTel);
                                                                                                mSettimes.put("로그인횟수", times1);
                                                                                                // daytoday2 is the same instant as now, so the next
                                                                                                // parse of 로그인날짜 yields this sign-in's day.
                                                                                                mSettimes.put("로그인날짜", daytoday2);

                                                                                                db2.collection("gptmember").document(memberuid)
                                                                                                        .set(mSettimes)
                                                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                            @Override
                                                                                                            public void onSuccess(Void aVoid) {
                                                                                                                Log.d("error", "성공 " + mSettimes);
                                                                                                                // With a valid plan the amount decides the greeting:
                                                                                                                // 1000000 or more goes to the lifetime branches,
                                                                                                                // anything less to the remaining-count check. An
                                                                                                                // expired plan goes to the else at the end of this
                                                                                                                // listener.
                                                                                                                if (result) {//true가되면은 아래내용이실행


                                                                                                                    if (value >= 1000000) {



                                                                                                                        // At 1500000 or more the member is greeted without
                                                                                                                        // consulting gptvip; login, world, good and hello
                                                                                                                        // are committed as true, and MainActivity is started
                                                                                                                        // with login, hello and good true.
                                                                                                                        if (value >= 1500000) {
                                                                                                                            Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "VIP 회원님^^ 10년간 무료 동시통역 문자와 매달 2만자 GPT톡 문자번역 혜택을 누리세요.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                        tts.speak("환영합니다." + document2.getData().get("성함") + "브이 아이 피 회원님^^ 10년간 무료 동시통역 문자와 매달 2만자 GPT톡 문자번역 혜택을 누리세요.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });


                                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit33.putBoolean("login", true);
                                                                                                                            edit33.commit();                                                          //공유변수에 값 write


                                                                                                                            // world is committed true in this branch without
                                                                                                                            // looking at the remaining count.
                                                                                                                            worldresult = true;
                                                                                                                            SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                            SharedPreferences.Editor Immworld = prefworld.edit();
                                                                                                                            Immworld.putBoolean("world", worldresult);
                                                                                                                            Immworld.commit();


                                                                                                                            // Rewrites the theStartDay preference with the raw
                                                                                                                            // 결재일 text held in the field, the same value
                                                                                                                            // committed when the gptspecialmember document
                                                                                                                            // arrived.
                                                                                                                            SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                            edit88.putString("theStartDay", theStartDay);
                                                                                                                            edit88.commit();
                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                            Log.d("결재일", theStartDay);




                                                                                                                            SharedPreferences sad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit.putBoolean("good", true);
                                                                                                                            edit.commit();

                                                                                                                            SharedPreferences sab = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit2 = sab.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit2.putBoolean("hello", true);
                                                                                                                            edit2.commit();                                           //공유변수에 값 write


                                                                                                                            // This branch does not pass the world or Uid extras;
                                                                                                                            // MainActivity has only the committed preferences
                                                                                                                            // for those.
                                                                                                                            Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                            i.putExtra("login", true);
                                                                                                                            i.putExtra("hello", true);
                                                                                                                            i.putExtra("good", true);
                                                                                                                            startActivity(i);



                                                                                                                        } else {


                                                                                                                            // From 1000000 to 1499999 the gptvip document
                                                                                                                            // decides the message. Both outcomes commit login
                                                                                                                            // and good as true, keep the start day and start
                                                                                                                            // MainActivity with login, good and hello true, and
                                                                                                                            // the branch without a gptvip document also commits
                                                                                                                            // hello true.
                                                                                                                            final DocumentReference vipmonth = db2.collection("gptvip").document(memberuid);

                                                                                                                            vipmonth.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                                                @Override
                                                                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                                                    if (task.isSuccessful()) {
                                                                                                                                        DocumentSnapshot document = task.getResult();
                                                                                                                                        // exists() separates an absent gptvip document from
                                                                                                                                        // a failed read; only a failed read skips the
                                                                                                                                        // MainActivity start.
                                                                                                                                        if (document.exists()) {
                                                                                                                                            Log.d("vipmonth", "Document exists!");

                                                                                                                                            // This greeting does not include a name, unlike the
                                                                                                                                            // one at 1500000 or more.
                                                                                                                                            Toast.makeText(PopupActivity.this, "환영합니다. VIP 회원님^^ 평생 무료 동시통역 문자 혜택을 누리세요. 감사합니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onInit(int status) {

                                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                                        //언어 설정하기
                                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                                        tts.speak("환영합니다. 브이 아이 피 회원님으로 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            });

                                                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                                            edit33.putBoolean("login", true);
                                                                                                                                            edit33.commit();                                                          //공유변수에 값 write

                                                                                                                                            SharedPreferences sad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                                            edit.putBoolean("good", true);
                                                                                                                                            edit.commit();

                                                                                                                                            SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                                            edit88.putString("theStartDay", theStartDay);
                                                                                                                                            edit88.commit();
                                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                                            Log.d("결재일", theStartDay);


                                                                                                                                            Intent l = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                                            l.putExtra("login", true);
                                                                                                                                            l.putExtra("good", true);
                                                                                                                                            l.putExtra("hello", true);
                                                                                                                                            startActivity(l);



                                                                                                                                        } else {
                                                                                                                                            Log.d("vipmonth", "Document does not exist!");



                                                                                                                                            // With no gptvip document the member is still
                                                                                                                                            // admitted, with a message inviting VIP
                                                                                                                                            // registration.
                                                                                                                                            Toast.makeText(PopupActivity.this, "하늘어학원 평생회원님^^ 환영합니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onInit(int status) {

                                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                                        //언어 설정하기
                                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                                        tts.speak("환영합니다. 브이 아이 피 회원 등록하시고 특별한 혜택 받으세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            });

                                                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                                            edit33.putBoolean("login", true);
                                                                                                                                            edit33.commit();                                                          //공유변수에 값 write

                                                                                                                                            SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                                            edit88.putString("theStartDay", theStartDay);
                                                                                                                                            edit88.commit();
                                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                                            Log.d("결재일", theStartDay);


                                                                                                                                            SharedPreferences sad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                                            edit.putBoolean("good", true);
                                                                                                                                            edit.commit();

                                                                                                                                            SharedPreferences sab = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                            SharedPreferences.Editor edit2 = sab.edit();                            // 공유변수 파일에 작성
                                                                                                                                            edit2.putBoolean("hello", true);
                                                                                                                                            edit2.commit();                                           //공유변수에 값 write

                                                                                                                                            // Same three extras as the gptvip branch, so the
                                                                                                                                            // Intent does not record which branch ran.
                                                                                                                                            Intent m = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                                            m.putExtra("login", true);
                                                                                                                                            m.putExtra("good", true);
                                                                                                                                            m.putExtra("hello", true);
                                                                                                                                            startActivity(m);



                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        // A failed gptvip read is logged and nothing is
                                                                                                                                        // started, so the member stays on this screen.
                                                                                                                                        Log.d("vipmonth", "get failed with ", task.getException());
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });

                                                                                                                            // This speech starts right away while the gptvip
                                                                                                                            // read is still pending; when the gptvip callback
                                                                                                                            // runs it assigns a new engine to tts, so from then
                                                                                                                            // on the field refers to that later message's
                                                                                                                            // engine.
                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                        tts.speak(document2.getData().get("성함") + "회원님^^", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });

                                                                                                                        }

                                                                                                                    } else { //100만원 미만



                                                                                                                        // Below 1000000 with a valid plan, a positive
                                                                                                                        // remaining count admits the member with world and
                                                                                                                        // good true and hello false. A count of 0 or less,
                                                                                                                        // including the -1 written for a reset 3000 account,
                                                                                                                        // commits world, good and hello false, announces
                                                                                                                        // that the characters are used up and still opens
                                                                                                                        // MainActivity with login true, then finishes.
                                                                                                                        if (munjatimes > 0) {//이거걸리면은여기 (글자가 0이상있으니까 )

                                                                                                                            // The number in the greeting is munjatimes from the
                                                                                                                            // gpttimes read at the start of this path.
                                                                                                                            Toast.makeText(PopupActivity.this, "환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + " chatGpt 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                        tts.speak("환영합니다." + document2.getData().get("성함") + "회원님^^ " + munjatimes + " 챗 쥐피티 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });

                                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit33.putBoolean("login", true);
                                                                                                                            edit33.commit();                                                          //공유변수에 값 write


                                                                                                                            worldresult = true;
                                                                                                                            SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                            SharedPreferences.Editor Immworld = prefworld.edit();
                                                                                                                            Immworld.putBoolean("world", worldresult);
                                                                                                                            Immworld.commit();



                                                                                                                            SharedPreferences pref = getSharedPreferences("theStartDay", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit88 = pref.edit();
                                                                                                                            edit88.putString("theStartDay", theStartDay);
                                                                                                                            edit88.commit();
                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                            Log.d("결재일", theStartDay);



                                                                                                                            // good is committed true for any amount in this
                                                                                                                            // branch, overriding the false the tier step wrote
                                                                                                                            // for amounts from 10001 to 179999.
                                                                                                                            SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit.putBoolean("good", true);
                                                                                                                            edit.commit();

                                                                                                                            SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit2.putBoolean("hello", false);
                                                                                                                            edit2.commit();                                           //공유변수에 값 write


                                                                                                                            // Starts MainActivity with login and good true and
                                                                                                                            // hello false; this branch passes neither world nor
                                                                                                                            // Uid.
                                                                                                                            Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                            i.putExtra("login", true);
                                                                                                                            i.putExtra("good", true);
                                                                                                                            i.putExtra("hello", false);
                                                                                                                            startActivity(i);





                                                                                                                        } else {

                                                                                                                            // The used-up state is carried by world false, both
                                                                                                                            // committed here and passed as an extra below.
                                                                                                                            worldresult = false;
                                                                                                                            SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                            SharedPreferences.Editor Immworld = prefworld.edit();
                                                                                                                            Immworld.putBoolean("world", worldresult);
                                                                                                                            Immworld.commit();


                                                                                                                            // login is still committed true, so MainActivity is
                                                                                                                            // entered even though nothing remains.
                                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit33.putBoolean("login", true);
                                                                                                                            edit33.commit();

                                                                                                                            SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit.putBoolean("good", false);
                                                                                                                            edit.commit();

                                                                                                                            SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit2.putBoolean("hello", false);
                                                                                                                            edit2.commit();





                                                                                                                            Toast.makeText(PopupActivity.this, "고객님 열심히 하셔서 chatGpt 동시통역 글자를 다 이용하셨습니다. " + document2.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                        tts.speak("고객님 열심히 하셔서 구매한 모든 챗 쥐피티 동시통역 글자를 다 이용하셨습니다. 추가 구매 바랍니다. ", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });


                                                                                                                            // Reads back the start day committed when the
                                                                                                                            // gptspecialmember document arrived and writes the
                                                                                                                            // same string again, so both the theStartDay field
                                                                                                                            // and the preference keep the raw 결재일 text.
                                                                                                                            final SharedPreferences prefSharedPreferences1 = getSharedPreferences("theStartDay", MODE_PRIVATE); //APP이 사용하는 공유변수 저장소 열기
                                                                                                                            theStartDay = prefSharedPreferences1.getString("theStartDay", null); //첫 등록된 날짜 가져오기

                                                                                                                            String start = prefSharedPreferences1.getString("theStartDay", null);

                                                                                                                            SharedPreferences.Editor isEditor = prefSharedPreferences1.edit();
                                                                                                                            isEditor.putString("theStartDay", start);
                                                                                                                            isEditor.commit();

                                                                                                                            Log.d("이전결재일",start);



                                                                                                                            // Unlike the positive-count branch, this start
                                                                                                                            // passes world false and the uid as extras, and the
                                                                                                                            // activity finishes right after starting it.
                                                                                                                            Intent l = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                            l.putExtra("login", true);
                                                                                                                            l.putExtra("hello", false);
                                                                                                                            l.putExtra("world", worldresult);
                                                                                                                            l.putExtra("Uid", memberuid);
                                                                                                                            l.putExtra("good", false);
                                                                                                                            startActivity(l);
                                                                                                                            finish();

                                                                                                                        }
                                                                                                                    }
                                                                                                                } else {

                                                                                                                    // Expired plan on the manual path: the member
                                                                                                                    // document is written a second time with the same
                                                                                                                    // five values as the write that just succeeded; once
                                                                                                                    // that completes, good and hello are cleared, an
                                                                                                                    // expiry message is shown and spoken, and the web
                                                                                                                    // page opens.
                                                                                                                    Map<String, Object> mSettimes2 = new HashMap<>();

                                                                                                                    mSettimes2.put("성함", theClientName);
                                                                                                                    mSettimes2.put("이메일", theEmail);
                                                                                                                    mSettimes2.put("전화번호", theTel);
                                                                                                                    mSettimes2.put("로그인횟수", times1);
                                                                                                                    mSettimes2.put("로그인날짜", daytoday2);

                                                                                                                    // This second write has only a success listener; if
                                                                                                                    // it fails, no message is shown and the web page
                                                                                                                    // does not open.
                                                                                                                    db2.collection("gptmember").document(memberuid)
                                                                                                                            .set(mSettimes2)
                                                                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                                @Override
                                                                                                                                public void onSuccess(Void aVoid) {

                                                                                                                                    Log.d("error", "성공 " + mSettimes2);

                                                                                                                                    SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                    SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                                    edit2.putBoolean("hello", false);
                                                                                                                                    edit2.commit();                                           //공유변수에 값 write

                                                                                                                                    SharedPreferences bad = getSharedPreferences("good", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                                    SharedPreferences.Editor edit = bad.edit();                            // 공유변수 파일에 작성
                                                                                                                                    edit.putBoolean("good", false);
                                                                                                                                    edit.commit();


                                                                                                                                    // The message names the gptmember 성함 value captured
                                                                                                                                    // from the enclosing listener.
                                                                                                                                    Toast.makeText(PopupActivity.this, "동시통역 문자 유효기간이 지났습니다. 유효기간은 최종 결재일로부터 6개월입니다." + document2.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                                    tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                        @Override
                                                                                                                                        public void onInit(int status) {

                                                                                                                                            if (status != TextToSpeech.ERROR) {
                                                                                                                                                //언어 설정하기
                                                                                                                                                tts.setLanguage(Locale.KOREAN);
                                                                                                                                                tts.speak("동시통역 문자 유효기간이 지났습니다. 유효기간은 최종 결재일로부터 6개월입니다." + document2.getData().get("성함") + "회원님", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    });

                                                                                                                                    // Opens the same external page with memberuid as the
                                                                                                                                    // id parameter; the activity stays open underneath.
                                                                                                                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.example/gpt-cardspecial.html?id=" + memberuid));
                                                                                                                                    startActivity(browse);

                                                                                                                                }
                                                                                                                            });

                                                                                                                }
                                                                                                            }
                                                                                                        })
                                                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                                                            @Override
                                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                                // Logs the map whose write failed; no outcome branch
                                                                                                                // runs, so the member stays on this screen.
                                                                                                                Log.d("error", "실패 " + mSettimes);
                                                                                                            }
                                                                                                        });
                                                                                            }
                                                                                        }
                                                                                    }


                                                                                }


                                                                            });

                                                                        } else { //value가 최소이다.

                                                                            // Trial path for amounts of 999 or less: no end day
                                                                            // is computed here. The counter is checked and, if
                                                                            // the sign-in is admitted, the remaining count is
                                                                            // read again from gpttimes to choose the outcome.
                                                                            DocumentReference mConditionRef33 = db2.collection("gptmember").document(memberuid);

                                                                            mConditionRef33.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                @Override
                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                    // A failed gptmember read ends the chain silently on
                                                                                    // this path too.
                                                                                    if (task.isSuccessful()) {
                                                                                        DocumentSnapshot document33 = task.getResult();

                                                                                        int times = Integer.parseInt(document33.getData().get("로그인횟수").toString());
                                                                                        String lastday = document33.getData().get("로그인날짜").toString();
                                                                                        String theClientName = document33.getData().get("성함").toString();
                                                                                        // As on the other paths, the stored email replaces
                                                                                        // the typed one before the record is rewritten.
                                                                                        theEmail = document33.getData().get("이메일").toString();
                                                                                        String theClientTel = document33.getData().get("전화번호").toString();

                                                                                        Log.d("error", "로긴횟수 " + times);

                                                                                        // Any earlier admission, a counter of 1 or more,
                                                                                        // refuses with a spoken message and no other change,
                                                                                        // so a trial account passes once: 0 is admitted and
                                                                                        // written back as 1.
                                                                                        if (times >= 1) {

                                                                                            resulttime = false;

                                                                                            ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                @Override
                                                                                                public void onInit(int status) {

                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                        //언어 설정하기
                                                                                                        ttse.setLanguage(Locale.KOREAN);
                                                                                                        ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                    }
                                                                                                }
                                                                                            });

                                                                                        } else {

                                                                                            resulttime = true;

                                                                                            times1 = times + 1;


                                                                                            // The login time is taken fresh here, because this
                                                                                            // branch did not capture now earlier.
                                                                                            Date datetoday33 = new Date(System.currentTimeMillis());


                                                                                            // set() replaces the gptmember document with these
                                                                                            // five fields, as on the paid paths.
                                                                                            Map<String, Object> mSettimes = new HashMap<>();

                                                                                            mSettimes.put("성함", theClientName);
                                                                                            mSettimes.put("이메일", theEmail);
                                                                                            mSettimes.put("전화번호", theClientTel);
                                                                                            mSettimes.put("로그인횟수", times1);
                                                                                            mSettimes.put("로그인날짜", datetoday33);

                                                                                            // The outcome is decided inside the success listener
                                                                                            // of this write; if the write fails only a log line
                                                                                            // is produced.
                                                                                            db2.collection("gptmember").document(memberuid)
                                                                                                    .set(mSettimes)
                                                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                        @Override
                                                                                                        public void onSuccess(Void aVoid) {


                                                                                                            Log.d("error", "성공 " + mSettimes);


                                                                                                            //로그인 체크용
                                                                                                            SharedPreferences prefc2 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                            // login is committed true as soon as the counter
                                                                                                            // write succeeds, before the remaining count is
                                                                                                            // known, so both outcomes below leave it true.
                                                                                                            SharedPreferences.Editor edit33 = prefc2.edit();                            // 공유변수 파일에 작성
                                                                                                            edit33.putBoolean("login", true);
                                                                                                            edit33.commit();                                                          //공유변수에 값 write



                                                                                                            // Reads gpttimes again, separately from the read at
                                                                                                            // the start of the button path, and this time takes
                                                                                                            // both the count and a 결재일 value from that document.
                                                                                                            final DocumentReference mConditionRef33 = db2.collection("gpttimes").document(memberuid);

                                                                                                            mConditionRef33.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                                @Override
                                                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                                    if (task.isSuccessful()) {
                                                                                                                        DocumentSnapshot document33 = task.getResult();

                                                                                                                        // This value is replaced further down, in both
                                                                                                                        // outcomes, by the copy held in the theStartDay
                                                                                                                        // preference, so the stored start day stays the
                                                                                                                        // gptspecialmember value.
                                                                                                                        theStartDay = document33.getData().get("결재일").toString();

                                                                                                                        // theMunjaTimes is local to this callback;
                                                                                                                        // munjatimes from the first gpttimes read is not
                                                                                                                        // updated from it.
                                                                                                                        int theMunjaTimes = Integer.parseInt(document33.getData().get("남은글자").toString());

                                                                                                                        //공통선언
                                                                                                                        SharedPreferences timesnumber = getSharedPreferences("prefnumber", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                        // prefnumber is overwritten with this fresh count,
                                                                                                                        // replacing what the first gpttimes read stored.
                                                                                                                        SharedPreferences.Editor seteditor2 = timesnumber.edit();
                                                                                                                        seteditor2.putInt("prefnumber", theMunjaTimes);
                                                                                                                        seteditor2.commit();


                                                                                                                        // A positive count commits world true and plays a
                                                                                                                        // fixed spoken message; zero or less commits world
                                                                                                                        // and hello false, announces that the characters are
                                                                                                                        // used up and still enters MainActivity. Both pass
                                                                                                                        // login true, hello and good false, world and Uid as
                                                                                                                        // extras, then finish.
                                                                                                                        if (theMunjaTimes > 0) { //수치케이스엔큰사람도포함한다.

                                                                                                                            worldresult = true;
                                                                                                                            SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                            SharedPreferences.Editor Immworld = prefworld.edit();
                                                                                                                            Immworld.putBoolean("world", worldresult);
                                                                                                                            Immworld.commit();



                                                                                                                            // Uses ttse, so no greeting engine in tts is
                                                                                                                            // replaced in this branch.
                                                                                                                            ttse = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        ttse.setLanguage(Locale.KOREAN);
                                                                                                                                        ttse.speak("조건반사의 원리로 외국어가 저절로 익혀지는 아이엠톡 체험 중이십니다.", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });

                                                                                                                            // Reads the stored start day, committed from
                                                                                                                            // gptspecialmember earlier in this chain, and writes
                                                                                                                            // it back unchanged; the theStartDay field takes
                                                                                                                            // that stored value in place of the gpttimes one.
                                                                                                                            final SharedPreferences prefSharedPreferences = getSharedPreferences("theStartDay", MODE_PRIVATE); //APP이 사용하는 공유변수 저장소 열기

                                                                                                                            theStartDay = prefSharedPreferences.getString("theStartDay", null); //첫 등록된 날짜 가져오기

                                                                                                                            String start = prefSharedPreferences.getString("theStartDay", null);
                                                                                                                            SharedPreferences.Editor isEditor = prefSharedPreferences.edit();
                                                                                                                            isEditor.putString("theStartDay", start);
                                                                                                                            isEditor.commit();

                                                                                                                            Log.d("이전결재일", start);



                                                                                                                            // Trial members always enter with good and hello
                                                                                                                            // false; world carries whether any count remains.
                                                                                                                            Intent i = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                            i.putExtra("login", true);
                                                                                                                            i.putExtra("hello", false);
                                                                                                                            i.putExtra("good", false);
                                                                                                                            i.putExtra("world", worldresult);
                                                                                                                            i.putExtra("Uid",memberuid);
                                                                                                                            startActivity(i);

                                                                                                                            // finish() follows startActivity, so the login
                                                                                                                            // screen is removed once MainActivity is on top.
                                                                                                                            finish();


                                                                                                                        } else {  //0이하일경우 예외처리



                                                                                                                            worldresult = false;
                                                                                                                            SharedPreferences prefworld = getSharedPreferences("world", MODE_PRIVATE);     // 저장소 오픈
                                                                                                                            SharedPreferences.Editor Immworld = prefworld.edit();
                                                                                                                            Immworld.putBoolean("world", worldresult);
                                                                                                                            Immworld.commit();


                                                                                                                            // hello is cleared only in the exhausted case; the
                                                                                                                            // positive branch leaves the stored hello as it was.
                                                                                                                            SharedPreferences sad = getSharedPreferences("hello", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit2 = sad.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit2.putBoolean("hello", false);
                                                                                                                            edit2.commit();                                           //공유변수에 값 write





                                                                                                                            // login stays true for an exhausted trial; world
                                                                                                                            // false is what marks it.
                                                                                                                            SharedPreferences prefc20 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                                                                                                                            SharedPreferences.Editor edit320 = prefc20.edit();                            // 공유변수 파일에 작성
                                                                                                                            edit320.putBoolean("login", true);
                                                                                                                            edit320.commit();





                                                                                                                            //토스트 메시지 작성
                                                                                                                            Toast.makeText(PopupActivity.this, "고객님 열심히 하셔서 동시통역 글자를 다 이용하셨습니다. " + document33.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show(); //자막 실행
                                                                                                                            // Speech uses tts here, while the positive branch
                                                                                                                            // used ttse.
                                                                                                                            tts = new TextToSpeech(PopupActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {

                                                                                                                                    if (status != TextToSpeech.ERROR) {
                                                                                                                                        //언어 설정하기
                                                                                                                                        tts.setLanguage(Locale.KOREAN);
                                                                                                                                        tts.speak("고객님 열심히 하셔서 구매한 모든 동시통역 글자를 다 이용하셨습니다. 추가 구매 바랍니다. ", TextToSpeech.QUEUE_FLUSH, null, null); //글로 읽기

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });

                                                                                                                            // Same read-back of the stored start day as in the
                                                                                                                            // positive branch, so the field and preference end
                                                                                                                            // with the gptspecialmember text.
                                                                                                                            final SharedPreferences prefSharedPreferences = getSharedPreferences("theStartDay", MODE_PRIVATE); //APP이 사용하는 공유변수 저장소 열기
                                                                                                                            theStartDay = prefSharedPreferences.getString("theStartDay", null); //첫 등록된 날짜 가져오기

                                                                                                                            String start = prefSharedPreferences.getString("theStartDay", null);
                                                                                                                            SharedPreferences.Editor isEditor = prefSharedPreferences.edit();
                                                                                                                            isEditor.putString("theStartDay", start);
                                                                                                                            isEditor.commit();

                                                                                                                            Log.d("이전결재일", start);



                                                                                                                            // Same extras as the positive branch apart from
                                                                                                                            // world, which is false here.
                                                                                                                            Intent l = new Intent(PopupActivity.this, MainActivity.class);  // 메인메뉴 화면 띄우기
                                                                                                                            l.putExtra("login", true);
                                                                                                                            l.putExtra("hello", false);
                                                                                                                            l.putExtra("good", false);
                                                                                                                            l.putExtra("world", worldresult);
                                                                                                                            l.putExtra("Uid",memberuid);

                                                                                                                            startActivity(l);
                                                                                                                            finish();

                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    })
                                                                                                    .addOnFailureListener(new OnFailureListener() {
                                                                                                        @Override
                                                                                                        public void onFailure(@NonNull Exception e) {
                                                                                                            // Logs the map whose write failed; no outcome runs
                                                                                                            // and the member stays on this screen.
                                                                                                            Log.d("error", "실패 " + mSettimes);
                                                                                                        }
                                                                                                    });
                                                                                        }
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                    }
                                                                }
                                                            });


                                                } catch (Exception e) {

                                                    // Catches only a synchronous failure while starting
                                                    // the gptspecialmember read, and also logs the
                                                    // exception with its stack trace.
                                                    Toast.makeText(PopupActivity.this, "기한이 지났습니다. 연장일 확인 바랍니다.", Toast.LENGTH_SHORT).show();
                                                    Log.w("error", "something error", e);

                                                }

                                            }
                                        }
                                    });


                            // Runs right after the gpttimes read has been started and before any
                            // of its callbacks, so the check happens on every successful manual
                            // sign-in whatever the account state. If notifications are off for the
                            // app, a toast is shown and the app's system details page is opened on
                            // top.
                            if(!NotificationManagerCompat.from(PopupActivity.this).areNotificationsEnabled()){

                                Toast.makeText(PopupActivity.this, "하늘어학원 알림을 켜주세요.", Toast.LENGTH_SHORT).show();

                                //손님이 설정 화면으로 나가도록 ACTION값 설정
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                                // "package:" plus getPackageName() points
                                // ACTION_APPLICATION_DETAILS_SETTINGS at this app's own settings
                                // page.
                                startActivity(intent);

                            }


                        } else { //로그인에 성공하지못했을때

                            // Reached for a refused sign-in and for empty fields, which arrive as
                            // the pre-failed task; login is committed false and a failure toast is
                            // shown.
                            SharedPreferences prefc20 = getSharedPreferences("login", MODE_PRIVATE);         // 공유변수 오픈
                            SharedPreferences.Editor edit3320 = prefc20.edit();                            // 공유변수 파일에 작성
                            edit3320.putBoolean("login", false);
                            edit3320.commit();                                                          //공유변수에 값 write



                            Toast.makeText(PopupActivity.this, "로그인 실패입니다.", Toast.LENGTH_SHORT).show();

                        }

                    }

                });


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the click player's native resources; the null check covers the case where
        // MediaPlayer.create returned null in onCreate.
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        super.onDestroy();
    }
}

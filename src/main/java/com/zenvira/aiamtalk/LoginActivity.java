/*
 * Signs a member in with Firebase email/password auth, either automatically from a deep-link URI
 * that carries theEmail and thePass query parameters or from the login button. After sign-in it
 * reads Firestore documents keyed by the user's uid and decides what the user may access. It reads
 * gptspecialmember for price and payment time, gptmember for login count and last-login time,
 * gpttimes for remaining characters and, for the highest prices, gptvip. Each decision is written
 * to small SharedPreferences files such as login, world, good, hello, endday, prefnumber and
 * theStartDay, and on success is passed as extras to MainActivity. Refusals show a Toast, speak a
 * message through TextToSpeech and sometimes open an external web page. Fields such as memberuid,
 * munjatimes and result carry values from earlier callbacks to later ones, so each callback
 * depends on what the callbacks before it stored.
 */
package com.zenvira.aiamtalk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
import java.util.Objects;

/**
 * Hosts both sign-in paths in onCreate. Results computed in one callback are stored in fields
 * because anonymous listener classes can assign fields of the activity but not locals of the
 * enclosing method.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate. Both sign-in paths call signInWithEmailAndPassword on it and, on success,
     * read getCurrentUser to obtain the uid that keys every Firestore document used below.
     */
    private FirebaseAuth mFirebaseAuth;     //파이어베이스 인증처리
    /**
     * Reference to the "aiamtalk" node of the Realtime Database, obtained in onCreate.
     */
    private DatabaseReference mDatabaseRef;  //실시간 데이타베이스
    /**
     * The deep-link path writes the credentials from the URI into these fields. The login button
     * reads whatever they hold when it is tapped.
     */
    private EditText mEtEmail, mEtPwd;


    /**
     * Firestore handle obtained when the activity object is constructed, before onCreate runs.
     * Every collection read and write in both sign-in paths goes through it.
     */
    private FirebaseFirestore db2 = FirebaseFirestore.getInstance();
    /**
     * Built from db2 at construction time. The lookups below create their own document references
     * from db2.collection("gptspecialmember") directly rather than going through this field.
     */
    CollectionReference mSpecialMember = db2.collection("gptspecialmember");
    /**
     * Firebase uid of the signed-in user, set in each successful auth callback. It is the document
     * id in gptspecialmember, gpttimes, gptmember and gptvip, and it is the id query parameter of
     * the external page opened on refusal.
     */
    private String memberuid;
    /**
     * Starts as the deep-linked or typed email and is saved to the theEmail preference. It is
     * later overwritten with the 이메일 field of the gptmember document, which is then written back
     * into that same document on update.
     */
    private String theEmail;
    /**
     * String form of the 결재일 payment timestamp from gptspecialmember, or on some branches the
     * value reloaded from the theStartDay preference. The same text is saved into that preference
     * repeatedly along each path.
     */
    private String theStartDay;
    /**
     * Remaining characters (남은글자) from gpttimes. It appears in the welcome Toast and speech. The
     * login-button path sets it to -1 when a balance of exactly 3000 is reset because twice is
     * true.
     */
    private int munjatimes;
    /**
     * True when the computed end day is today or later. The gptmember update callbacks branch on
     * it, so it is assigned synchronously before the gptmember read that leads to them is started.
     */
    private boolean result;
    /**
     * True when remaining characters are above zero on the branches that check them. It is written
     * to the world preference and on some branches passed as the world extra to MainActivity.
     */
    private boolean worldresult;
    /**
     * Set false when the login-count limit blocks the user and true when the count is incremented
     * and written back.
     */
    private boolean resulttime;
    /**
     * Loaded from the twice preference with default false. A balance or price of exactly 3000
     * combined with twice=true triggers the reset of remaining characters to -1.
     */
    private boolean twice;
    /**
     * Copy of the incremented login count. It is kept in a field so that the expired-period branch
     * of the login path can write the same count into gptmember a second time.
     */
    private int times1;
    private boolean good;

    /**
     * Two speech engines: tts carries welcome and status messages, and ttse carries login-limit,
     * trial and warning messages. Each use assigns a new instance, and the OnInitListener speaks
     * through the field rather than through the instance it was created with.
     */
    private TextToSpeech tts;
    private TextToSpeech ttse;
    /**
     * Click sound prepared once in onCreate, started at the top of each button handler, and
     * released in onDestroy.
     */
    private MediaPlayer mediaPlayerclick;



    /**
     * Lays out the screen, runs the deep-link sign-in when the launching intent carries
     * credentials, and installs the two button handlers. Both sign-in flows finish inside Firebase
     * callbacks, so onCreate returns before any sign-in result is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The view ids used below (et_email, et_pwd, btn_register1, btn_login) must exist in
        // activity_login, or findViewById returns null and the later calls on them throw.
        setContentView(R.layout.activity_login);

        //파이어베이스 인증 객체 생성
        mFirebaseAuth = FirebaseAuth.getInstance();
        // Realtime Database reference to the "aiamtalk" child, created alongside the auth
        // instance.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference("aiamtalk");


        //로그인 요소
        mEtEmail =findViewById(R.id.et_email);
        // These two fields are written by the deep-link block and read by the login button, so
        // they are looked up before either one runs.
        mEtPwd = findViewById(R.id.et_pwd);

        // Both buttons are local; they only need to live long enough to receive their click
        // listeners at the end of onCreate.
        Button btn_register =(Button) findViewById(R.id.btn_register1);
        Button btn_login = (Button)findViewById(R.id.btn_login);




        // MediaPlayer.create prepares the raw click resource, so start() can be called directly on
        // each tap without a separate prepare step.
        mediaPlayerclick = MediaPlayer.create(this, R.raw.click);

        //카드결제 딥링크시 결제정보 가져와서 로그인 하기 -----------------------------------
        Uri uri = getIntent().getData();
        // The deep-link block runs only when the intent has data and both query parameters are
        // non-empty. TextUtils.isEmpty treats a missing parameter (null) the same as "", so a link
        // lacking either parameter skips straight to the button setup.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("theEmail")) && !TextUtils.isEmpty(uri.getQueryParameter("thePass"))) {
            // The parameter is read a second time after the emptiness check. Its value goes into
            // the field so that the preference write in the auth callback can use it.
            theEmail = uri.getQueryParameter("theEmail");
            String thepass = uri.getQueryParameter("thePass");
            Log.d("error", theEmail);


            // Copying the credentials into the input fields means a later tap on the login button
            // submits the same values through the button path.
            mEtEmail.setText(theEmail);
            mEtPwd.setText(thepass);


            // Passing the activity as the first argument makes the listener activity-scoped, so
            // Play Services removes it when the activity stops and the callback does not run for a
            // stopped screen.
            mFirebaseAuth.signInWithEmailAndPassword(theEmail, thepass).addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    // Only a successful sign-in reaches the Firestore lookups. Any failed task,
                    // such as wrong credentials or no network, goes to the final else branch,
                    // which records login=false.
                    if (task.isSuccessful()) {
                        FirebaseUser user = mFirebaseAuth.getCurrentUser();
                        // getCurrentUser is read immediately after a successful sign-in, so it is
                        // the account just authenticated. Its uid is stored and then used as the
                        // key for every document read below.
                        memberuid = user.getUid();
                        Log.d("error1:", memberuid);

                        // Each value is saved in its own preference file named after its key.
                        // commit() writes synchronously before the next statement runs, so later
                        // reads of these files in this flow see the new value.
                        SharedPreferences sharedPreferences10 = getSharedPreferences("Uid", MODE_PRIVATE);
                        SharedPreferences.Editor editor10 = sharedPreferences10.edit();
                        editor10.putString("Uid", memberuid);
                        editor10.commit();


                        // Saves the email taken from the deep link. The gptmember callback later
                        // replaces the theEmail field with the stored 이메일 value, but this
                        // preference keeps the deep-linked one.
                        SharedPreferences sharedPreferences11 = getSharedPreferences("theEmail", MODE_PRIVATE);
                        SharedPreferences.Editor editor11 = sharedPreferences11.edit();
                        editor11.putString("theEmail", theEmail);
                        editor11.commit();

                        //지금 유료금액 특수회원  가져오기

                        try {
                            // First Firestore read of the deep-link chain: the payment record for
                            // this uid. Everything below this point waits for this get() to
                            // complete.
                            final DocumentReference docRef = db2.collection("gptspecialmember").document(memberuid);
                            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    // On a failed read nothing else happens: no Toast, no
                                    // preference change and no navigation, so the login screen
                                    // stays as it is.
                                    if (task.isSuccessful()) {

                                        DocumentSnapshot documentSnapshot = task.getResult();



                                        // getData() is dereferenced directly, so the
                                        // gptspecialmember document must exist. The four logs show
                                        // the fields that the rest of the chain reads.
                                        Log.d("error", "결재가격 " + documentSnapshot.getData().get("결재가격"));

                                        Log.d("error", "이름 " + documentSnapshot.getData().get("성함"));

                                        Log.d("error", "결재일 " + documentSnapshot.getData().get("결재일"));

                                        Log.d("error", "이메일 " + documentSnapshot.getData().get("이메일"));

                                        // 결재가격 is converted to text and parsed, so a stored 50000
                                        // (number or string) gives theprice 50000. A missing field
                                        // throws NullPointerException from requireNonNull, and a
                                        // text value with decimals throws NumberFormatException.
                                        int theprice = Integer.parseInt(Objects.requireNonNull(documentSnapshot.getData().get("결재가격")).toString());


                                        SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                        // The payment timestamp's string form is stored verbatim
                                        // as theStartDay. The end-day calculation further down
                                        // parses the seconds out of the same field again.
                                        theStartDay = Objects.requireNonNull(documentSnapshot.getData().get("결재일")).toString();

                                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                        editor2.putString("theStartDay", theStartDay);
                                        editor2.commit();

                                        Log.d("최초결재일", theStartDay);


                                        // The deep-link path continues only for prices above 100.
                                        // A price of 100 or less stops here, with only Uid,
                                        // theEmail and theStartDay saved.
                                        if (theprice > 100) {

                                            // This remaining-character read is started before the
                                            // gptmember read below. Both are then in flight
                                            // together, and their callbacks run in whichever order
                                            // the reads complete.
                                            final DocumentReference documentReference = db2.collection("gpttimes").document(memberuid);
                                            documentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                @Override
                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                    if (task.isSuccessful()) {

                                                        DocumentSnapshot documentSnapshot = task.getResult();
                                                        // 남은글자 is parsed the same way as the price. The
                                                        // value is cached in prefnumber and kept in
                                                        // munjatimes, which the welcome messages of the
                                                        // gptmember branch read later.
                                                        munjatimes = Integer.parseInt(Objects.requireNonNull(documentSnapshot.getData().get("남은글자")).toString());

                                                        SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                                        SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                                        editor200.putInt("prefnumber", munjatimes);
                                                        editor200.commit();


                                                        // Any positive balance, even 1, sets world=true.
                                                        // Zero or a negative value such as -1 takes the else
                                                        // branch.
                                                        if (munjatimes > 0) {

                                                            // Both branches set login to true. They differ in
                                                            // the world flag and in the used-up notice and
                                                            // external page of the else branch.
                                                            worldresult = true;

                                                            SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                            SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                            editor34.putBoolean("world", worldresult);
                                                            editor34.commit();

                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                            editor35.putBoolean("login", true);
                                                            editor35.commit();

                                                        } else {
                                                            //고객님 열심히 하셔서 구매한 동시통역 글자를 모두 이용하셨습니다.

                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                            editor35.putBoolean("login", true);
                                                            editor35.commit();

                                                            // world is false here, for example when 남은글자 is 0.
                                                            worldresult = false;

                                                            SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                            SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                            editor34.putBoolean("world", worldresult);
                                                            editor34.commit();

                                                            // getData() belongs to the gpttimes snapshot here,
                                                            // so the name shown comes from 성함 in that document.
                                                            // String concatenation prints "null" when the key is
                                                            // missing.
                                                            Toast.makeText(LoginActivity.this, "고객님! 열심히 하셔서 구매한 동시통역 글자를 모두 이용하셨습니다. " + documentSnapshot.getData().get("성함") + "선생님^^", Toast.LENGTH_SHORT).show();



                                                            // The listener checks only for ERROR. Any other
                                                            // status sets Korean and speaks with QUEUE_FLUSH,
                                                            // which drops anything the engine had queued.
                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                @Override
                                                                public void onInit(int status) {
                                                                    if ( status != TextToSpeech.ERROR) {

                                                                        // setLanguage's return value is not checked, so
                                                                        // speak() is still called if Korean voice data is
                                                                        // unavailable.
                                                                        tts.setLanguage(Locale.KOREAN);

                                                                        tts.speak("고객님! 열심히 하셔서 구매한 동시통역 글자를 모두 이용하셨습니다." + "로그인해주세요. 선생님", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                    }
                                                                }
                                                            });


                                                            Log.d("error2:", memberuid);
                                                            // Opens an external page in a browser with the uid
                                                            // as the id parameter. This activity is not finished
                                                            // on this branch, so returning from the browser
                                                            // shows the login screen again.
                                                            Intent intent20 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-cardspecial.html?id="+memberuid));
                                                            startActivity(intent20);

                                                        }


                                                    }
                                                }
                                            });
                                            //프리미엄 결재회원님

                                            String theEndDayTime = documentSnapshot.getData().get("결재일").toString();
                                            // The fixed-width, zero-padded yyyy/MM/dd pattern
                                            // makes string order match calendar order, which the
                                            // compareTo calls below rely on. Dates are formatted
                                            // in the device's default time zone.
                                            SimpleDateFormat formatter000 = new SimpleDateFormat("yyyy/MM/dd");

                                            // Getting the current time
                                            long nowMillis2 = System.currentTimeMillis();
                                            // Today's date as yyyy/MM/dd text. It is compared with
                                            // the end day below, and nowMillis2 is reused in the
                                            // gptmember callback for the last-login comparison and
                                            // the new 로그인날짜 value.
                                            String currenttime = formatter000.format(new Date(nowMillis2));

                                            //시간의 1000은 밀리 세컨이다
                                            Date dateStartTime = new Date(Integer.parseInt(theEndDayTime.split("=")[1].replace(", nanoseconds", "")) * 1000L);
                                            // The line above parses text shaped like
                                            // "Timestamp(seconds=1700000000, nanoseconds=0)".
                                            // Splitting on "=" and taking index 1 gives
                                            // "1700000000, nanoseconds", removing ", nanoseconds"
                                            // leaves "1700000000", and multiplying by 1000L gives
                                            // 1700000000000 milliseconds. Text without "=" throws
                                            // ArrayIndexOutOfBoundsException.
                                            String startFomTime = formatter000.format(dateStartTime);


                                            // 마지막 결제시간을 가져온다
                                            Calendar cal00 = Calendar.getInstance();
                                            // The calendar starts at the payment moment, and the
                                            // tier selected below adds the paid period to it.
                                            cal00.setTime(dateStartTime);
                                            //그런데 만원은 1달이다
                                            if (theprice < 10001){
                                                // Prices up to 10000 add one month. Calendar clamps
                                                // the day, so a payment on the 31st of a month
                                                // followed by a 30-day month ends on that month's
                                                // 30th.
                                                cal00.add(Calendar.MONTH, 1);


                                            }else if(theprice >= 1000000){

                                                // Prices of 1000000 or more add ten years and set
                                                // hello=true. This test comes before the 180000
                                                // test, so large prices do not fall into the
                                                // six-month tiers.
                                                cal00.add(Calendar.YEAR, 10);


                                                SharedPreferences sharedPreferences212 = getSharedPreferences("hello", MODE_PRIVATE);
                                                SharedPreferences.Editor editor212 = sharedPreferences212.edit();
                                                editor212.putBoolean("hello", true);
                                                editor212.commit();


                                            }else if(theprice >= 180000){

                                                //6개월만
                                                cal00.add(Calendar.MONTH, 6);
                                                // Prices from 180000 to 999999 get six months and
                                                // good=true.
                                                SharedPreferences sharedPreferences21 = getSharedPreferences("good", MODE_PRIVATE);
                                                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                                                editor21.putBoolean("good", true);
                                                editor21.commit();

                                            }else {

                                                //6개월만
                                                cal00.add(Calendar.MONTH, 6);
                                                // The remaining prices, 10001 to 179999 here, also
                                                // get six months but store good=false.
                                                SharedPreferences sharedPreferences210 = getSharedPreferences("good", MODE_PRIVATE);
                                                SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                editor210.putBoolean("good", false);
                                                editor210.commit();

                                            }

                                            // End day as yyyy/MM/dd text. For example, a price of
                                            // 10000 paid on some day gives the same day one month
                                            // later, clamped as described above.
                                            String endFormTime = formatter000.format(cal00.getTime());

                                            // 만약 오늘이 마지막 결제시간보다 같거나 이전
                                            int timesub = endFormTime.compareTo(currenttime);
                                            // String compareTo of two yyyy/MM/dd values: positive
                                            // means the end day is after today and negative means
                                            // it has passed. The equal case also sets true, so the
                                            // end day itself is still inside the period.
                                            if (timesub > 0){
                                                result = true;

                                            }else if (timesub < 0 ){
                                                result = false;

                                            }else {

                                                result = true;

                                            }

                                            // endday is saved whether the period is still running
                                            // or has passed.
                                            SharedPreferences sharedPreferences9 = getSharedPreferences("endday", MODE_PRIVATE);
                                            SharedPreferences.Editor editor9 = sharedPreferences9.edit();
                                            editor9.putString("endday", endFormTime);
                                            editor9.commit();
                                            Log.d("error", "종료일 " + endFormTime);

                                            // Member record read. Its callback applies the
                                            // login-count limit and, after a successful count
                                            // update, branches on result, which was already
                                            // assigned above.
                                            final DocumentReference docRef = db2.collection("gptmember").document(memberuid);
                                            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                @Override
                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                                    // A failed member read ends the deep-link flow
                                                    // silently, with the preferences written so far left
                                                    // in place.
                                                    if (task.isSuccessful()) {

                                                        DocumentSnapshot timeoverdocument = task.getResult();


                                                        // 로그인횟수 is a count and 로그인날짜 a timestamp in the same
                                                        // string form as the payment date. Missing fields
                                                        // throw from requireNonNull before any branch runs.
                                                        int logintimes = Integer.parseInt(Objects.requireNonNull(timeoverdocument.getData().get("로그인횟수")).toString());
                                                        String timeoverresult = Objects.requireNonNull(timeoverdocument.getData().get("로그인날짜")).toString();
                                                        String theName = Objects.requireNonNull(timeoverdocument.getData().get("성함")).toString();
                                                        // theEmail is replaced with the document's stored
                                                        // email, which the update below writes back
                                                        // unchanged.
                                                        theEmail = Objects.requireNonNull(timeoverdocument.getData().get("이메일")).toString();
                                                        String thePhone = Objects.requireNonNull(timeoverdocument.getData().get("전화번호")).toString();


                                                        Log.d("error", "로긴횟수 " +  logintimes);


                                                        //스트링을 시간으로
                                                        Log.d("error", "최근 로긴 " +  (Integer.parseInt(timeoverresult.split("=")[1].replace(", nanoseconds", "")) * 1000L));
                                                        // nowMillis2 was captured in the payment callback,
                                                        // so "now" here is the moment the payment record
                                                        // arrived, not the moment this callback runs.
                                                        Log.d("error", "지금 " +  nowMillis2);


                                                        Date nowdate = new Date(nowMillis2);
                                                        // Same seconds extraction as for the payment date,
                                                        // applied to 로그인날짜 and scaled to milliseconds.
                                                        Date forFormTime = new Date((Integer.parseInt(timeoverresult.split("=")[1].replace(", nanoseconds", "")) * 1000L)) ;


                                                        String nowdatetime = formatter000.format(nowdate);

                                                        // Both times are reduced to yyyy/MM/dd text, so the
                                                        // comparison ignores the time of day.
                                                        String formDateTime = formatter000.format(forFormTime);

                                                        Log.d("error", "오늘 " +  nowdatetime);

                                                        Log.d("error", "최종로그인시각 " +  formDateTime);

                                                        // A last login earlier today or on any earlier day
                                                        // gives zero or less. Only a last-login day after
                                                        // the device's current day gives a positive value.
                                                        int compareTimes =  formDateTime.compareTo(nowdatetime);

                                                        Log.d("error", "컴패어 " +  compareTimes);
                                                        //이전이거나 같으면
                                                        if( compareTimes <= 0) {
                                                            // The deep-link path blocks when the stored count is
                                                            // above 1. Counts 0 and 1 pass and are incremented,
                                                            // so a count of 1 becomes 2 and the next deep-link
                                                            // attempt is refused; the login-button path uses >=
                                                            // 1 instead.
                                                            if(logintimes > 1){
                                                                resulttime = false;

                                                                // On the blocked path only a spoken notice about the
                                                                // exceeded login count follows. No preference
                                                                // changes, no navigation, and the activity stays on
                                                                // screen.
                                                                ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                    @Override
                                                                    public void onInit(int status) {
                                                                        if ( status != TextToSpeech.ERROR) {

                                                                            ttse.setLanguage(Locale.KOREAN);

                                                                            ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                        }
                                                                    }
                                                                });

                                                            }else{
                                                                resulttime = true;

                                                                // For example, a stored count of 0 becomes 1. The
                                                                // new value goes into both the local used in the map
                                                                // and the times1 field.
                                                                int times = logintimes + 1;
                                                                times1 = times;
                                                                //디비를 업데이트 해야함

                                                                final Map<String, Object> settimes = new HashMap<>();
                                                                settimes.put("성함", theName);
                                                                settimes.put("이메일", theEmail);
                                                                settimes.put("전화번호", thePhone);
                                                                settimes.put("로그인횟수", times);
                                                                settimes.put("로그인날짜", nowdate);

                                                                db2.collection("gptmember").document(memberuid).set(settimes)
                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void v) {
                                                                                Log.d("error", "성공 " + settimes);
                                                                                // Every step that depends on the period runs only
                                                                                // after the count update succeeds. In the valid case
                                                                                // finish() runs at the end of the block for every
                                                                                // price, including 101 to 2999, which start no
                                                                                // MainActivity.
                                                                                if(result){

                                                                                    // Within a valid period, prices of 3000 and above
                                                                                    // show welcome messages and open MainActivity.
                                                                                    // Prices from 101 to 2999 skip this block.
                                                                                    if(theprice >= 3000){
                                                                                        // A price of exactly 3000 is checked against the
                                                                                        // twice preference. Prices above 3000 go to the else
                                                                                        // branch further down.
                                                                                        if (theprice == 3000) {

                                                                                            SharedPreferences sharedPreferences64 = getSharedPreferences("twice", MODE_PRIVATE);
                                                                                            // twice is reloaded from its preference at this
                                                                                            // point rather than taken from the field, because
                                                                                            // this path never assigned the field.
                                                                                            twice = sharedPreferences64.getBoolean("twice", false);

                                                                                            // When twice is true, the gpttimes document is
                                                                                            // overwritten with -1 and the cached prefnumber is
                                                                                            // set to match, so both sources hold -1.
                                                                                            if (twice){
                                                                                                final Map<String, Object> timesreset = new HashMap<>();
                                                                                                timesreset.put("남은글자", -1);
                                                                                                // set() replaces the gpttimes document with only
                                                                                                // 남은글자, so any other fields it held are dropped.
                                                                                                // Both result listeners are empty.
                                                                                                db2.collection("gpttimes").document(memberuid).set(timesreset)
                                                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                            @Override
                                                                                                            public void onSuccess(Void v) {
                                                                                                            }
                                                                                                        })
                                                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                                                            @Override
                                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                            }
                                                                                                        });

                                                                                                SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                                                                                editor200.putInt("prefnumber", -1);
                                                                                                editor200.commit();


                                                                                                // munjatimes here is whatever the gpttimes callback
                                                                                                // has stored so far. That read was started earlier
                                                                                                // but completes independently, and it is not updated
                                                                                                // to -1 on this branch.
                                                                                                Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ 죄송하오나 "  + munjatimes + "자 무료 혜택은 한 번만 주어집니다.", Toast.LENGTH_SHORT).show();


                                                                                                // Same message as the Toast, spoken through a new
                                                                                                // engine assigned to tts.
                                                                                                tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                    @Override
                                                                                                    public void onInit(int status) {
                                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                                            tts.setLanguage(Locale.KOREAN);

                                                                                                            tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ 죄송하오나 "  + munjatimes + "자 무료 혜택은 한 번만 주어집니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                        }
                                                                                                    }
                                                                                                });

                                                                                                // hello=false and login=true are saved before
                                                                                                // MainActivity is opened with the matching extras
                                                                                                // login=true and hello=false.
                                                                                                SharedPreferences sharedPreferences32 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                                                                                                editor32.putBoolean("hello", false);
                                                                                                editor32.commit();

                                                                                                //결재성공 로그인도 성공했으면 로긴을 트루로 해야한다
                                                                                                SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                editor35.putBoolean("login", true);
                                                                                                editor35.commit();



                                                                                                // Writes the same theStartDay value that the payment
                                                                                                // callback already saved.
                                                                                                SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                editor2.putString("theStartDay", theStartDay);
                                                                                                editor2.commit();



                                                                                                Log.d("최초결재일", theStartDay);
                                                                                                Log.d("결재일", theStartDay);



                                                                                                // This branch passes only login and hello. good is
                                                                                                // not added to the intent.
                                                                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                intent.putExtra("login", true);
                                                                                                intent.putExtra("hello", false);
                                                                                                startActivity(intent);


                                                                                            }else {

                                                                                                // twice is false, so the 3000 balance is kept and
                                                                                                // the standard remaining-characters welcome is shown
                                                                                                // with munjatimes.
                                                                                                Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show();


                                                                                                tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                    @Override
                                                                                                    public void onInit(int status) {
                                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                                            tts.setLanguage(Locale.KOREAN);

                                                                                                            tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                        }
                                                                                                    }
                                                                                                });

                                                                                                // The preference writes below follow the same order
                                                                                                // as the twice=true branch: hello false, login true,
                                                                                                // theStartDay re-saved.
                                                                                                SharedPreferences sharedPreferences32 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                                                                                                editor32.putBoolean("hello", false);
                                                                                                editor32.commit();

                                                                                                //결재성공 로그인도 성공했으면 로긴을 트루로 해야한다
                                                                                                SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                editor35.putBoolean("login", true);
                                                                                                editor35.commit();



                                                                                                SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                editor2.putString("theStartDay", theStartDay);
                                                                                                editor2.commit();



                                                                                                Log.d("최초결재일", theStartDay);
                                                                                                Log.d("결재일", theStartDay);



                                                                                                // Same extras as the twice=true branch; both 3000
                                                                                                // outcomes open MainActivity identically.
                                                                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                intent.putExtra("login", true);
                                                                                                intent.putExtra("hello", false);
                                                                                                startActivity(intent);


                                                                                            }





                                                                                        }else {
                                                                                            // Reached for valid prices above 3000.
                                                                                            Log.d("프라이스 가격: ", String.valueOf(theprice));
                                                                                            // Prices 3001 to 999999 save login and good as true
                                                                                            // and hello as false, then open MainActivity with
                                                                                            // good=true.
                                                                                            if(theprice < 1000000) {
                                                                                                // The welcome shows munjatimes, read independently
                                                                                                // by the earlier gpttimes callback.
                                                                                                Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show();


                                                                                                tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                    @Override
                                                                                                    public void onInit(int status) {
                                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                                            tts.setLanguage(Locale.KOREAN);

                                                                                                            tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + "자 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                        }
                                                                                                    }
                                                                                                });

                                                                                                SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                editor35.putBoolean("login", true);
                                                                                                editor35.commit();


                                                                                                SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                editor2.putString("theStartDay", theStartDay);
                                                                                                editor2.commit();

                                                                                                Log.d("최초결재일", theStartDay);
                                                                                                Log.d("결재일", theStartDay);



                                                                                                // This overwrites the good value stored by the tier
                                                                                                // block. For example, a price of 50000 first stores
                                                                                                // good=false there and then true here.
                                                                                                SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                editor33.putBoolean("good", true);
                                                                                                editor33.commit();

                                                                                                // hello is cleared for these mid-range prices, while
                                                                                                // the 1000000-and-above branch sets it.
                                                                                                SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                editor210.putBoolean("hello", false);
                                                                                                editor210.commit();


                                                                                                // Unlike the 3000 branches, this intent also carries
                                                                                                // good=true.
                                                                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                intent.putExtra("login", true);
                                                                                                intent.putExtra("good", true);
                                                                                                intent.putExtra("hello", false);
                                                                                                startActivity(intent);

                                                                                            }else {

                                                                                                // Prices of 1000000 and above check for a gptvip
                                                                                                // document under the same uid. Both outcomes set
                                                                                                // login and open MainActivity with good and hello
                                                                                                // true; they differ only in the greeting.
                                                                                                final DocumentReference docRef = db2.collection("gptvip").document(memberuid);
                                                                                                docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                    @Override
                                                                                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                        if (task.isSuccessful()) {
                                                                                                            // The callback runs after finish() has been called
                                                                                                            // for this activity, since finish() follows
                                                                                                            // synchronously once the read is issued.
                                                                                                            DocumentSnapshot document = task.getResult();


                                                                                                            // exists() alone chooses the greeting. A failed read
                                                                                                            // only logs, so no preferences change and no
                                                                                                            // MainActivity is started.
                                                                                                            if (document.exists()) {
                                                                                                                Log.d("vipmonth", "Document exists!");


                                                                                                                // The name comes from the gptvip document here. The
                                                                                                                // else branch uses the gptmember document instead,
                                                                                                                // because the VIP document does not exist there.
                                                                                                                Toast.makeText(LoginActivity.this, "환영합니다." + document.getData().get("성함") + "VIP 회원님^^ 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", Toast.LENGTH_SHORT).show();


                                                                                                                tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                    @Override
                                                                                                                    public void onInit(int status) {
                                                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                                                            tts.setLanguage(Locale.KOREAN);

                                                                                                                            tts.speak("환영합니다." + document.getData().get("성함") + "브이 아이 피 회원님^^ 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                        }
                                                                                                                    }
                                                                                                                });

                                                                                                                //로긴을 참으로
                                                                                                                SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                                editor35.putBoolean("login", true);
                                                                                                                editor35.commit();

                                                                                                                SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                                editor33.putBoolean("good", true);
                                                                                                                editor33.commit();


                                                                                                                SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                                editor2.putString("theStartDay", theStartDay);
                                                                                                                editor2.commit();




                                                                                                                // hello=true matches the hello value stored by the
                                                                                                                // ten-year tier above for the same price range.
                                                                                                                SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                                editor210.putBoolean("hello", true);
                                                                                                                editor210.commit();


                                                                                                                Log.d("최초결재일", theStartDay);
                                                                                                                Log.d("결재일", theStartDay);


                                                                                                                // All three flags are passed as true.
                                                                                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                                intent.putExtra("login", true);
                                                                                                                intent.putExtra("good", true);
                                                                                                                intent.putExtra("hello", true);
                                                                                                                startActivity(intent);



                                                                                                            } else {
                                                                                                                // The VIP document is missing, but the activity
                                                                                                                // still proceeds with full access flags.
                                                                                                                Log.d("vipmonth", "Document does not exist!");


                                                                                                                // 문서가 없으므로 회원 문서의 성함을 쓴다
                                                                                                                Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "예시영어 평생회원님^^ 환영합니다.", Toast.LENGTH_SHORT).show();


                                                                                                                // Spoken through a new engine that replaces tts; the
                                                                                                                // greeting uses 성함 from timeoverdocument.
                                                                                                                tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                    @Override
                                                                                                                    public void onInit(int status) {
                                                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                                                            tts.setLanguage(Locale.KOREAN);

                                                                                                                            tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "예시영어 평생회원님 브이 아이 피 등록하시고 특별한 혜택 받으세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                        }
                                                                                                                    }
                                                                                                                });

                                                                                                                //로긴을 참으로
                                                                                                                SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                                editor35.putBoolean("login", true);
                                                                                                                editor35.commit();


                                                                                                                SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                                editor2.putString("theStartDay", theStartDay);
                                                                                                                editor2.commit();


                                                                                                                Log.d("최초결재일", theStartDay);
                                                                                                                Log.d("결재일", theStartDay);



                                                                                                                // Same extras as the VIP branch.
                                                                                                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                                intent.putExtra("login", true);
                                                                                                                intent.putExtra("good", true);
                                                                                                                intent.putExtra("hello", true);
                                                                                                                startActivity(intent);
                                                                                                            }
                                                                                                        } else {
                                                                                                            // The failure is only logged. Since finish() has
                                                                                                            // already been called, the screen closes without
                                                                                                            // opening MainActivity.
                                                                                                            Log.d("vipmonth", "get failed with ", task.getException());
                                                                                                        }
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        }

                                                                                    }

                                                                                    //상단에 있는 액티비티를 제거하려면
                                                                                    finish();



                                                                                }else{

                                                                                    // Period passed: hello and good are cleared, a
                                                                                    // notice about the lapsed extension is shown and
                                                                                    // spoken, and the external page is opened. login
                                                                                    // keeps whatever value it had, and this activity is
                                                                                    // not finished.
                                                                                    SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                    SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                    editor210.putBoolean("hello", false);
                                                                                    editor210.commit();


                                                                                    SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                    SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                    editor33.putBoolean("good", false);
                                                                                    editor33.commit();

                                                                                    // The name is taken from the gptmember snapshot
                                                                                    // captured by the enclosing callback.
                                                                                    Toast.makeText(LoginActivity.this, "연장일이 지났습니다. 로그인하시고 연장해 주세요." + timeoverdocument.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show();

                                                                                    tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {

                                                                                        @Override
                                                                                        public void onInit(int status) {
                                                                                            if ( status != TextToSpeech.ERROR) {

                                                                                                tts.setLanguage(Locale.KOREAN);

                                                                                                tts.speak("연장일이 지났습니다. 로그인하시고 연장해 주세요."+ timeoverdocument.getData().get("성함") + "회원님", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                            }
                                                                                        }
                                                                                    });



                                                                                    // Same external page and id parameter as the used-up
                                                                                    // branch above.
                                                                                    Intent intent20 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-cardspecial.html?id="+memberuid));
                                                                                    startActivity(intent20);


                                                                                }

                                                                            }
                                                                        })
                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                            // A failed count update only logs. None of the
                                                                            // result-dependent steps run, so the user stays on
                                                                            // the login screen.
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                Log.d("error", "실패 " + settimes);
                                                                            }
                                                                        });
                                                            }

                                                        }else if ( compareTimes > 0) {

                                                            // Reached only when the stored last-login day is
                                                            // after the device's current day. Only a warning is
                                                            // shown and spoken; nothing is written and no
                                                            // navigation happens.
                                                            Toast.makeText(LoginActivity.this, "해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", Toast.LENGTH_SHORT).show();

                                                            // Uses ttse, like the login-limit notice.
                                                            ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                @Override
                                                                public void onInit(int status) {
                                                                    if ( status != TextToSpeech.ERROR) {

                                                                        ttse.setLanguage(Locale.KOREAN);

                                                                        ttse.speak("해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                    }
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

                        }catch (Exception e){
                            // The catch covers exceptions thrown while building the payment
                            // reference and registering its listener; it shows a Toast about the
                            // expired period.
                            Toast.makeText(LoginActivity.this, "동시통역 유효기한이 지났습니다. 1만원 결재는 1개월 그 이상은 결재일로부터 6개월입니다.", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        //로그인 실패

                        SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                        // Failed sign-in records login=false so that later readers of the login
                        // preference see the refusal.
                        SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                        editor35.putBoolean("login", false);
                        editor35.commit();

                        // No speech on this path, only the short Toast.
                        Toast.makeText(LoginActivity.this, "로그인 실패입니다.", Toast.LENGTH_SHORT).show();
                    }



                }

            });
        }

        //딥링크 끝 -----------



        //버튼 리스너 구현
        btn_register.setOnClickListener(new View.OnClickListener() {
            // The register button needs no sign-in and leaves this activity open.
            @Override
            public void onClick(View v) {

                //제일 첨 동시통역영어 등록페이지
                mediaPlayerclick.start();

                // Opens the registration page in a browser; this activity is not finished.
                Intent intent100 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-contractspecial1.html"));
                startActivity(intent100);


            }
        });

        // The login button runs a separate, longer chain: gpttimes first, then gptspecialmember,
        // then gptmember, with gptvip or a second gpttimes read at the end depending on the price.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click sound starts before any validation, so it plays even when the fields
                // are empty.
                mediaPlayerclick.start();


                //로그인 정보를 받아와서 넣어준다
                theEmail = mEtEmail.getText().toString();
                // Both values are read at tap time. Any text the deep-link block put in the fields
                // is submitted as it stands.
                String password = mEtPwd.getText().toString();


                // The library throws on an empty field, so that attempt fails as a refused sign-in does.
                (theEmail.isEmpty() || password.isEmpty() ? Tasks.<AuthResult>forException(new IllegalArgumentException("Given String is empty or null"))
                        : mFirebaseAuth.signInWithEmailAndPassword(theEmail, password)).addOnCompleteListener(LoginActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // An empty email or password yields an already-failed task, which lands in
                        // the final else branch: login=false and the failure Toast, with no
                        // network request.
                        if (task.isSuccessful()) {
                            FirebaseUser user = mFirebaseAuth.getCurrentUser();
                            // On success the current user is the account that just signed in; its
                            // uid keys every read below.
                            memberuid = user.getUid();
                            Log.d("error 로그인시 Uid", memberuid);

                            // Uid and theEmail are saved before any Firestore read, so they are
                            // stored even if a later read fails.
                            SharedPreferences sharedPreferences10 = getSharedPreferences("Uid", MODE_PRIVATE);
                            SharedPreferences.Editor editor10 = sharedPreferences10.edit();
                            editor10.putString("Uid", memberuid);
                            editor10.commit();


                            SharedPreferences sharedPreferences11 = getSharedPreferences("theEmail", MODE_PRIVATE);
                            SharedPreferences.Editor editor11 = sharedPreferences11.edit();
                            editor11.putString("theEmail", theEmail);
                            editor11.commit();


                            // This logs the field's value before it is reloaded from the
                            // preference on the next lines, so the first tap logs false.
                            Log.d("넘어온 두번설치1 로그인", String.valueOf(twice));

                            SharedPreferences sharedPreferences64 = getSharedPreferences("twice", MODE_PRIVATE);
                            // twice is loaded before the gpttimes read, so its callback can decide
                            // about the 3000 reset.
                            twice = sharedPreferences64.getBoolean("twice", false);


                            // In this path the gpttimes read comes first and the payment and
                            // member reads are nested inside its callback, so munjatimes is set
                            // before they run.
                            final DocumentReference docReftestflee = db2.collection("gpttimes").document(memberuid);
                            docReftestflee.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    // A failed gpttimes read ends this path silently, after Uid
                                    // and theEmail were saved.
                                    if (task.isSuccessful()) {

                                        DocumentSnapshot documentSnapshot = task.getResult();

                                        // A missing 남은글자 throws here, before the payment read is
                                        // started.
                                        munjatimes = Integer.parseInt(Objects.requireNonNull(documentSnapshot.getData().get("남은글자")).toString());

                                        // Only a balance of exactly 3000 together with twice=true
                                        // is reset. Any other balance, for example 2999 or 3001,
                                        // is cached in prefnumber unchanged.
                                        if (munjatimes == 3000){

                                            // With twice=true, Firestore, prefnumber and
                                            // munjatimes all become -1. The -1 then shows in later
                                            // welcome text and fails the munjatimes > 0 test
                                            // further down.
                                            if (twice){

                                                final Map<String, Object> timesreset = new HashMap<>();
                                                timesreset.put("남은글자", -1);
                                                // set() replaces the gpttimes document with only
                                                // 남은글자 = -1. The success listener only logs twice.
                                                db2.collection("gpttimes").document(memberuid).set(timesreset)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void v) {
                                                                Log.d("넘어온 두번설치2", String.valueOf(twice));
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(@NonNull Exception e) {
                                                            }
                                                        });


                                                SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                                SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                                editor200.putInt("prefnumber", -1);
                                                editor200.commit();



                                                // Setting the field matters because the result
                                                // branches below read munjatimes rather than the
                                                // preference.
                                                munjatimes = -1;


                                            }else {
                                                // twice is false, so 3000 is cached as it stands.
                                                SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                                SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                                editor200.putInt("prefnumber", munjatimes);
                                                editor200.commit();
                                            }

                                        }else {
                                            // Every balance other than 3000 is cached unchanged,
                                            // including 0 and negatives.
                                            SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                            SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                            editor200.putInt("prefnumber", munjatimes);
                                            editor200.commit();
                                        }


                                        // The try covers building the payment reference and
                                        // registering its listener.
                                        try {
                                            // Payment record read, nested inside the gpttimes
                                            // callback.
                                            final DocumentReference docRef = db2.collection("gptspecialmember").document(memberuid);
                                            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                @Override
                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                    // A failed payment read ends this path silently.
                                                    if (task.isSuccessful()) {

                                                        DocumentSnapshot documentSnapshot = task.getResult();


                                                        Log.d("error", "결재가격 " + documentSnapshot.getData().get("결재가격"));

                                                        Log.d("error", "이름 " + documentSnapshot.getData().get("성함"));

                                                        Log.d("error", "결재일 " + documentSnapshot.getData().get("결재일"));

                                                        Log.d("error", "이메일 " + documentSnapshot.getData().get("이메일"));

                                                        // Parsed the same way as in the deep-link path. A
                                                        // missing 결재가격 throws before any preference below is
                                                        // written.
                                                        int price = Integer.parseInt(Objects.requireNonNull(documentSnapshot.getData().get("결재가격")).toString());


                                                        SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                        // Same verbatim timestamp text as in the deep-link
                                                        // path, saved to theStartDay.
                                                        theStartDay = Objects.requireNonNull(documentSnapshot.getData().get("결재일")).toString();

                                                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                        editor2.putString("theStartDay", theStartDay);
                                                        editor2.commit();

                                                        Log.d("최초결재일", theStartDay);




                                                        // The threshold in this path is 999: prices of 1000
                                                        // and above go through the end-day check, while 999
                                                        // or less, including 0 and negatives, take the trial
                                                        // branch at the end.
                                                        if (price > 999) {
                                                            //프리미엄 결재회원님

                                                            String theEndDayTime = documentSnapshot.getData().get("결재일").toString();
                                                            // Same fixed-width yyyy/MM/dd format, so string
                                                            // comparison follows calendar order.
                                                            SimpleDateFormat formatter000 = new SimpleDateFormat("yyyy/MM/dd");

                                                            // Getting the current time
                                                            long nowMillis = System.currentTimeMillis();
                                                            // nowMillis is reused in the member callback, both
                                                            // for the last-login comparison and as the new 로그인날짜
                                                            // value.
                                                            String currenttime = formatter000.format(new Date(nowMillis));

                                                            //시간의 1000은 밀리 세컨이다
                                                            Date dateStartTime = new Date(Integer.parseInt(theEndDayTime.split("=")[1].replace(", nanoseconds", "")) * 1000L);
                                                            // startFomTime is the formatted start day. The
                                                            // calendar below works from dateStartTime, parsed on
                                                            // the line above from the "seconds=" part of the
                                                            // timestamp text.
                                                            String startFomTime = formatter000.format(dateStartTime);


                                                            // 마지막 결제시간을 가져온다
                                                            Calendar cal00 = Calendar.getInstance();
                                                            // The paid period is added to the payment moment.
                                                            cal00.setTime(dateStartTime);
                                                            //그런데 만원은 1달이다

                                                            if (price < 10001){
                                                                // Prices 1000 to 10000 add one month in this path.
                                                                cal00.add(Calendar.MONTH, 1);

                                                                Log.d("good값 false", String.valueOf(price));

                                                            }else if (price >= 1000000){

                                                                // Prices of 1000000 or more add ten years and save
                                                                // hello=true.
                                                                cal00.add(Calendar.YEAR, 10);


                                                                SharedPreferences sharedPreferences32 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                                                                editor32.putBoolean("hello", true);
                                                                editor32.commit();


                                                                Log.d("good값 false", String.valueOf(price));


                                                            }else if (price >= 180000){

                                                                //6개월만
                                                                cal00.add(Calendar.MONTH, 6);

                                                                // Prices 180000 to 999999 get six months with
                                                                // good=true.
                                                                SharedPreferences sharedPreferences21 = getSharedPreferences("good", MODE_PRIVATE);
                                                                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                                                                editor21.putBoolean("good", true);
                                                                editor21.commit();

                                                                // This logs the good field, which is not assigned in
                                                                // this class, not the value just saved.
                                                                Log.d("good값 true: ", String.valueOf(good));


                                                            }else{

                                                                //6개월만
                                                                cal00.add(Calendar.MONTH, 6);


                                                                // Prices 10001 to 179999 get six months with
                                                                // good=false.
                                                                SharedPreferences sharedPreferences21 = getSharedPreferences("good", MODE_PRIVATE);
                                                                SharedPreferences.Editor editor21 = sharedPreferences21.edit();
                                                                editor21.putBoolean("good", false);
                                                                editor21.commit();

                                                                Log.d("good값 false", String.valueOf(price));


                                                            }

                                                            // For example, a price of 200000 gives an end day
                                                            // six months after the payment date.
                                                            String endFormTime = formatter000.format(cal00.getTime());

                                                            // 만약 오늘이 마지막 결제시간보다 같거나 이전
                                                            int timesub = endFormTime.compareTo(currenttime);
                                                            // Zero or positive sets result=true, so the end day
                                                            // itself still counts as valid.
                                                            if (timesub > 0){
                                                                result = true;

                                                            }else if (timesub < 0 ){
                                                                result = false;

                                                            }else {

                                                                result = true;

                                                            }

                                                            // endday is saved before the member read, whatever
                                                            // result is.
                                                            SharedPreferences sharedPreferences9 = getSharedPreferences("endday", MODE_PRIVATE);
                                                            SharedPreferences.Editor editor9 = sharedPreferences9.edit();
                                                            editor9.putString("endday", endFormTime);
                                                            editor9.commit();
                                                            Log.d("error", "종료일 " + endFormTime);

                                                            // Member read; its callback applies the count limit
                                                            // and then branches on result and price.
                                                            final DocumentReference docRef = db2.collection("gptmember").document(memberuid);
                                                            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                                                                    // A failed member read leaves the preferences
                                                                    // written so far and shows nothing.
                                                                    if (task.isSuccessful()) {

                                                                        DocumentSnapshot timeoverdocument = task.getResult();


                                                                        // Missing fields throw before any decision is made.
                                                                        int logintimes = Integer.parseInt(Objects.requireNonNull(timeoverdocument.getData().get("로그인횟수")).toString());
                                                                        String timeoverresult = Objects.requireNonNull(timeoverdocument.getData().get("로그인날짜")).toString();
                                                                        String theName = Objects.requireNonNull(timeoverdocument.getData().get("성함")).toString();
                                                                        // theEmail is replaced by the stored email and
                                                                        // written back in the update below.
                                                                        theEmail = Objects.requireNonNull(timeoverdocument.getData().get("이메일")).toString();
                                                                        String thePhone = Objects.requireNonNull(timeoverdocument.getData().get("전화번호")).toString();


                                                                        Log.d("error", "로긴횟수 " +  logintimes);


                                                                        //스트링을 시간으로
                                                                        Log.d("error", "최근 로긴 " +  (Integer.parseInt(timeoverresult.split("=")[1].replace(", nanoseconds", "")) * 1000L));
                                                                        Log.d("error", "지금 " +  nowMillis);


                                                                        Date nowdate = new Date(nowMillis);
                                                                        // Seconds extracted from 로그인날짜 exactly as from the
                                                                        // payment timestamp.
                                                                        Date forFormTime = new Date((Integer.parseInt(timeoverresult.split("=")[1].replace(", nanoseconds", "")) * 1000L)) ;


                                                                        String nowdatetime = formatter000.format(nowdate);

                                                                        String formDateTime = formatter000.format(forFormTime);

                                                                        Log.d("error", "오늘 " +  nowdatetime);

                                                                        Log.d("error", "최종로그인시각 " +  formDateTime);

                                                                        // Only a last-login day after today's device date is
                                                                        // positive.
                                                                        int compareTimes =  formDateTime.compareTo(nowdatetime);

                                                                        Log.d("error", "컴패어 " +  compareTimes);
                                                                        //이전이거나 같으면
                                                                        if( compareTimes <= 0) {
                                                                            // The login-button path blocks at a count of 1 or
                                                                            // more, so only a stored count of 0 passes. That
                                                                            // count is written back as 1, and the next attempt
                                                                            // reads 1 and is blocked.
                                                                            if(logintimes >= 1){
                                                                                resulttime = false;

                                                                                // The blocked path only speaks the exceeded-count
                                                                                // notice; no preferences change and no navigation
                                                                                // follows.
                                                                                ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                    @Override
                                                                                    public void onInit(int status) {
                                                                                        if ( status != TextToSpeech.ERROR) {

                                                                                            ttse.setLanguage(Locale.KOREAN);

                                                                                            ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                        }
                                                                                    }
                                                                                });

                                                                            }else{
                                                                                resulttime = true;

                                                                                // times1 keeps the new count for the rewrite in the
                                                                                // expired branch below.
                                                                                int times = logintimes + 1;
                                                                                times1 = times;
                                                                                //디비를 업데이트 해야함

                                                                                final Map<String, Object> settimes = new HashMap<>();
                                                                                settimes.put("성함", theName);
                                                                                settimes.put("이메일", theEmail);
                                                                                settimes.put("전화번호", thePhone);
                                                                                settimes.put("로그인횟수", times);
                                                                                settimes.put("로그인날짜", nowdate);

                                                                                db2.collection("gptmember").document(memberuid).set(settimes)
                                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                            @Override
                                                                                            public void onSuccess(Void v) {
                                                                                                Log.d("error", "성공 " + settimes);

                                                                                                // result was assigned before the member read was
                                                                                                // started, so it already reflects the end-day check.
                                                                                                if(result){

                                                                                                    // Among valid periods, 1000000 and above get VIP
                                                                                                    // handling, otherwise a positive munjatimes gets the
                                                                                                    // standard welcome and anything else the used-up
                                                                                                    // notice.
                                                                                                    if(price >= 1000000){

                                                                                                        // At 1500000 or more a fixed VIP greeting is used
                                                                                                        // and every flag is set true, with no gptvip lookup.
                                                                                                        if(price >= 1500000) {


                                                                                                            Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "VIP 회원님^^ 10년간 무료 동시통역 문자와 매달 2만자 GPT톡 문자번역 혜택을 누리세요.", Toast.LENGTH_SHORT).show();


                                                                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                @Override
                                                                                                                public void onInit(int status) {
                                                                                                                    if (status != TextToSpeech.ERROR) {

                                                                                                                        tts.setLanguage(Locale.KOREAN);

                                                                                                                        tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "브이 아이 피 회원님^^ 10년간 무료 동시통역 문자와 매달 2만자 GPT톡 문자번역 혜택을 누리세요.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                    }
                                                                                                                }
                                                                                                            });




                                                                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                            editor35.putBoolean("login", true);
                                                                                                            editor35.commit();

                                                                                                            // world is set true here without checking
                                                                                                            // munjatimes.
                                                                                                            worldresult = true;

                                                                                                            SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                                                                            editor34.putBoolean("world", worldresult);
                                                                                                            editor34.commit();


                                                                                                            // Re-saves the theStartDay value already stored by
                                                                                                            // the payment callback.
                                                                                                            SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                            editor2.putString("theStartDay", theStartDay);
                                                                                                            editor2.commit();


                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                            Log.d("결재일", theStartDay);


                                                                                                            // good and hello are both saved true for this tier.
                                                                                                            SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                            editor33.putBoolean("good", true);
                                                                                                            editor33.commit();


                                                                                                            SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                            editor210.putBoolean("hello", true);
                                                                                                            editor210.commit();



                                                                                                            // MainActivity gets login, hello and good, all true.
                                                                                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                            intent.putExtra("login", true);
                                                                                                            intent.putExtra("hello", true);
                                                                                                            intent.putExtra("good", true);
                                                                                                            startActivity(intent);

                                                                                                        }else{

                                                                                                            // From 1000000 to 1499999 the gptvip document
                                                                                                            // decides only the greeting. Both outcomes save
                                                                                                            // login, good and theStartDay, and open MainActivity
                                                                                                            // with login, good and hello true.
                                                                                                            final DocumentReference docRef = db2.collection("gptvip").document(memberuid);
                                                                                                            docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                                @Override
                                                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                                    if (task.isSuccessful()) {
                                                                                                                        DocumentSnapshot document = task.getResult();


                                                                                                                        // exists() picks the greeting; a failed read only
                                                                                                                        // logs.
                                                                                                                        if (document.exists()) {
                                                                                                                            Log.d("vipmonth", "Document exists!");


                                                                                                                            // The VIP greeting here uses no name, unlike the
                                                                                                                            // deep-link path.
                                                                                                                            Toast.makeText(LoginActivity.this, "환영합니다. VIP 회원님^^ 평생 무료 동시통역 문자 혜택을 누리세요. 감사합니다.", Toast.LENGTH_SHORT).show();


                                                                                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {
                                                                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                                                                        tts.setLanguage(Locale.KOREAN);

                                                                                                                                        tts.speak("환영합니다. 브이 아이 피 회원님으로 평생 무료 동시통역 문자 혜택을 누르세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });




                                                                                                                            //로긴을 참으로
                                                                                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                                            // The VIP branch writes login, good and theStartDay
                                                                                                                            // but not hello, yet passes hello=true as an extra.
                                                                                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                                            editor35.putBoolean("login", true);
                                                                                                                            editor35.commit();

                                                                                                                            SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                                            editor33.putBoolean("good", true);
                                                                                                                            editor33.commit();


                                                                                                                            SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                                            editor2.putString("theStartDay", theStartDay);
                                                                                                                            editor2.commit();


                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                            Log.d("결재일", theStartDay);


                                                                                                                            // Same three extras as the 1500000 branch.
                                                                                                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                                            intent.putExtra("login", true);
                                                                                                                            intent.putExtra("good", true);
                                                                                                                            intent.putExtra("hello", true);
                                                                                                                            startActivity(intent);



                                                                                                                        } else {
                                                                                                                            Log.d("vipmonth", "Document does not exist!");



                                                                                                                            // Greeting for a missing gptvip document.
                                                                                                                            Toast.makeText(LoginActivity.this, "예시영어 평생회원님^^ 환영합니다.", Toast.LENGTH_SHORT).show();


                                                                                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                                @Override
                                                                                                                                public void onInit(int status) {
                                                                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                                                                        tts.setLanguage(Locale.KOREAN);

                                                                                                                                        tts.speak("환영합니다. 브이 아이 피 회원 등록하시고 특별한 혜택 받으세요. 감사합니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                                    }
                                                                                                                                }
                                                                                                                            });




                                                                                                                            //로긴을 참으로
                                                                                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                                            editor35.putBoolean("login", true);
                                                                                                                            editor35.commit();


                                                                                                                            SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                                            editor2.putString("theStartDay", theStartDay);
                                                                                                                            editor2.commit();

                                                                                                                            SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                                            editor33.putBoolean("good", true);
                                                                                                                            editor33.commit();



                                                                                                                            SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                                            SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                                            editor210.putBoolean("hello", true);
                                                                                                                            editor210.commit();


                                                                                                                            Log.d("최초결재일", theStartDay);
                                                                                                                            Log.d("결재일", theStartDay);



                                                                                                                            // Identical extras to the VIP branch.
                                                                                                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                                            intent.putExtra("login", true);
                                                                                                                            intent.putExtra("good", true);
                                                                                                                            intent.putExtra("hello", true);
                                                                                                                            startActivity(intent);
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        // A failed gptvip read only logs; the spoken name
                                                                                                                        // below still plays.
                                                                                                                        Log.d("vipmonth", "get failed with ", task.getException());
                                                                                                                    }
                                                                                                                }
                                                                                                            });




                                                                                                            // This engine is created synchronously once the
                                                                                                            // gptvip get() has been issued, before that callback
                                                                                                            // can run on the main thread. Because onInit reads
                                                                                                            // the tts field, a later reassignment in the gptvip
                                                                                                            // callback changes which engine this listener speaks
                                                                                                            // through.
                                                                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                @Override
                                                                                                                public void onInit(int status) {
                                                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                                                        tts.setLanguage(Locale.KOREAN);

                                                                                                                        tts.speak(timeoverdocument.getData().get("성함") + "회원님^^", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                    }
                                                                                                                }
                                                                                                            });
                                                                                                        }


                                                                                                    }else if(munjatimes > 0){

                                                                                                        // Positive balance inside a valid period: the
                                                                                                        // welcome includes munjatimes, which the gpttimes
                                                                                                        // callback set before this chain began.
                                                                                                        Toast.makeText(LoginActivity.this, "환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + " chatGpt 동시통역 문자 남았습니다.", Toast.LENGTH_SHORT).show();

                                                                                                        tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                            @Override
                                                                                                            public void onInit(int status) {
                                                                                                                if ( status != TextToSpeech.ERROR) {

                                                                                                                    tts.setLanguage(Locale.KOREAN);

                                                                                                                    tts.speak("환영합니다." + timeoverdocument.getData().get("성함") + "회원님^^ " + munjatimes + " 챗 쥐피티 동시통역 문자 남았습니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                }
                                                                                                            }
                                                                                                        });


                                                                                                        // login, world, theStartDay, good and hello are
                                                                                                        // saved in that order before navigation.
                                                                                                        SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                        editor35.putBoolean("login", true);
                                                                                                        editor35.commit();

                                                                                                        // world=true follows from the munjatimes > 0 test
                                                                                                        // that selected this branch.
                                                                                                        worldresult = true;

                                                                                                        SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                                                                        editor34.putBoolean("world", worldresult);
                                                                                                        editor34.commit();


                                                                                                        SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                        editor2.putString("theStartDay", theStartDay);
                                                                                                        editor2.commit();


                                                                                                        Log.d("최초결재일", theStartDay);
                                                                                                        Log.d("결재일", theStartDay);


                                                                                                        // good is saved true for any valid price in this
                                                                                                        // branch, overriding the false stored by the tier
                                                                                                        // block for prices 1000 to 179999.
                                                                                                        SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                        editor33.putBoolean("good", true);
                                                                                                        editor33.commit();


                                                                                                        SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                        editor210.putBoolean("hello", false);
                                                                                                        editor210.commit();



                                                                                                        // world and Uid are not passed here; MainActivity
                                                                                                        // receives login, good and hello.
                                                                                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                        intent.putExtra("login", true);
                                                                                                        intent.putExtra("good", true);
                                                                                                        intent.putExtra("hello", false);
                                                                                                        startActivity(intent);



                                                                                                    }else{

                                                                                                        // Valid period but munjatimes is zero or negative,
                                                                                                        // for example the -1 left by the 3000 reset: world,
                                                                                                        // good and hello become false while login still
                                                                                                        // becomes true.
                                                                                                        worldresult = false;

                                                                                                        SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                                                                        editor34.putBoolean("world", worldresult);
                                                                                                        editor34.commit();


                                                                                                        SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                        editor35.putBoolean("login", true);
                                                                                                        editor35.commit();


                                                                                                        SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                        editor33.putBoolean("good", false);
                                                                                                        editor33.commit();


                                                                                                        SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                        editor210.putBoolean("hello", false);
                                                                                                        editor210.commit();


                                                                                                        // The name comes from the gptmember snapshot; the
                                                                                                        // spoken text below omits it.
                                                                                                        Toast.makeText(LoginActivity.this, "고객님 열심히 하셔서 chatGpt 동시통역 글자를 다 이용하셨습니다. " + timeoverdocument.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show();


                                                                                                        tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {

                                                                                                            @Override
                                                                                                            public void onInit(int status) {
                                                                                                                if ( status != TextToSpeech.ERROR) {

                                                                                                                    tts.setLanguage(Locale.KOREAN);

                                                                                                                    tts.speak("고객님 열심히 하셔서 구매한 모든 챗 쥐피티 동시통역 글자를 다 이용하셨습니다. 추가 구매 바랍니다. ", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                }
                                                                                                            }
                                                                                                        });


                                                                                                        // theStartDay is reloaded from the preference saved
                                                                                                        // in the payment callback and written back
                                                                                                        // unchanged. The local String named result shadows
                                                                                                        // the boolean field result inside this block.
                                                                                                        SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                        theStartDay = sharedPreferences2.getString("theStartDay", null);

                                                                                                        final String result = sharedPreferences2.getString("theStartDay", null);
                                                                                                        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                        editor2.putString("theStartDay", result);
                                                                                                        editor2.commit();



                                                                                                        // Log.d throws NullPointerException when the message
                                                                                                        // is null, which would happen if the theStartDay
                                                                                                        // preference were absent.
                                                                                                        Log.d("이전결재일", result);




                                                                                                        // This branch passes world=false and the uid, and
                                                                                                        // finishes the activity itself.
                                                                                                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                        intent.putExtra("login", true);
                                                                                                        intent.putExtra("hello", false);
                                                                                                        intent.putExtra("world", worldresult);
                                                                                                        intent.putExtra("Uid", memberuid);
                                                                                                        intent.putExtra("good", false);
                                                                                                        startActivity(intent);
                                                                                                        finish();


                                                                                                    }




                                                                                                }else{


                                                                                                    // Period passed: the member document is written
                                                                                                    // again with the same values, since times1 equals
                                                                                                    // the count just stored. Only this write's success
                                                                                                    // callback clears hello and good, shows the notice
                                                                                                    // and opens the external page.
                                                                                                    final Map<String, Object> map = new HashMap<>();
                                                                                                    map.put("성함", theName);
                                                                                                    map.put("이메일", theEmail);
                                                                                                    map.put("전화번호", thePhone);
                                                                                                    map.put("로그인횟수", times1);
                                                                                                    map.put("로그인날짜", nowdate);

                                                                                                    // This second set() has no failure listener, so a
                                                                                                    // failed write shows nothing.
                                                                                                    db2.collection("gptmember").document(memberuid).set(map)
                                                                                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                                                @Override
                                                                                                                public void onSuccess(Void v) {
                                                                                                                    Log.d("error", "성공 " + map);


                                                                                                                    // hello and good are cleared before the expiry
                                                                                                                    // notice, and login keeps its previous value.
                                                                                                                    SharedPreferences sharedPreferences32 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                                    SharedPreferences.Editor editor32 = sharedPreferences32.edit();
                                                                                                                    editor32.putBoolean("hello", false);
                                                                                                                    editor32.commit();

                                                                                                                    SharedPreferences sharedPreferences33 = getSharedPreferences("good", MODE_PRIVATE);
                                                                                                                    SharedPreferences.Editor editor33 = sharedPreferences33.edit();
                                                                                                                    editor33.putBoolean("good", false);
                                                                                                                    editor33.commit();


                                                                                                                    // The notice states the six-month period after the
                                                                                                                    // last payment, although one-month and ten-year
                                                                                                                    // tiers also reach this branch.
                                                                                                                    Toast.makeText(LoginActivity.this, "동시통역 문자 유효기간이 지났습니다. 유효기간은 최종 결재일로부터 6개월입니다." + timeoverdocument.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show();

                                                                                                                    tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                        @Override
                                                                                                                        public void onInit(int status) {
                                                                                                                            if ( status != TextToSpeech.ERROR) {

                                                                                                                                tts.setLanguage(Locale.KOREAN);

                                                                                                                                tts.speak("동시통역 문자 유효기간이 지났습니다. 유효기간은 최종 결재일로부터 6개월입니다." + timeoverdocument.getData().get("성함") + "회원님", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                            }
                                                                                                                        }
                                                                                                                    });




                                                                                                                    // Opens the external page with the uid as id; this
                                                                                                                    // activity stays open.
                                                                                                                    Intent intent20 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-cardspecial.html?id="+memberuid));
                                                                                                                    startActivity(intent20);



                                                                                                                }
                                                                                                            });

                                                                                                }


                                                                                            }
                                                                                        })
                                                                                        .addOnFailureListener(new OnFailureListener() {
                                                                                            // Logs the map that failed to save; none of the
                                                                                            // branches above run.
                                                                                            @Override
                                                                                            public void onFailure(@NonNull Exception e) {
                                                                                                Log.d("error", "실패 " + settimes);
                                                                                            }
                                                                                        });
                                                                            }

                                                                        }else if ( compareTimes > 0) {

                                                                            // Same warning as in the deep-link path, reached
                                                                            // only for a last-login day after today's date.
                                                                            Toast.makeText(LoginActivity.this, "해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", Toast.LENGTH_SHORT).show();

                                                                            ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                @Override
                                                                                public void onInit(int status) {
                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                        ttse.setLanguage(Locale.KOREAN);

                                                                                        ttse.speak("해킹은 범죄입니다. 민형사상의 책임질 수 있습니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                    }
                                                                                }
                                                                            });

                                                                        }

                                                                    }
                                                                }
                                                            });




                                                            //--------------------- 여기까지 결제종료일이 지났는지 아닌지 판단하는 코딩


                                                        } else {

                                                            // Trial branch for prices up to 999: no end-day
                                                            // check. The member count alone decides, and a count
                                                            // of 1 or more blocks.
                                                            final DocumentReference docReftest0 = db2.collection("gptmember").document(memberuid);
                                                            docReftest0.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                    // A failed read shows nothing.
                                                                    if (task.isSuccessful()) {

                                                                        DocumentSnapshot document = task.getResult();


                                                                        // Count parsed as in the other branches; a missing
                                                                        // field throws.
                                                                        int logintime = Integer.parseInt(Objects.requireNonNull(document.getData().get("로그인횟수")).toString());
                                                                        // The 로그인날짜 text is not kept, but calling toString()
                                                                        // still throws NullPointerException when the field
                                                                        // is absent.
                                                                        document.getData().get("로그인날짜").toString();
                                                                        String theName = Objects.requireNonNull(document.getData().get("성함")).toString();
                                                                        // The stored email replaces theEmail and is written
                                                                        // back below.
                                                                        theEmail = Objects.requireNonNull(document.getData().get("이메일")).toString();
                                                                        String thePhone = Objects.requireNonNull(document.getData().get("전화번호")).toString();


                                                                        Log.d("error", "로긴횟수 " +  logintime);


                                                                        // Same >= 1 limit as the paid login path: only a
                                                                        // count of 0 passes.
                                                                        if( logintime >= 1){
                                                                            resulttime = false;

                                                                            // The blocked trial path only speaks the limit
                                                                            // notice.
                                                                            ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                @Override
                                                                                public void onInit(int status) {
                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                        ttse.setLanguage(Locale.KOREAN);

                                                                                        ttse.speak("사용자 로그인 횟수 1회 초과로 추가 로그인이 불가한 점 양해 바랍니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                    }
                                                                                }
                                                                            });

                                                                        }else{
                                                                            resulttime = true;

                                                                            // For example, a new trial member with count 0 is
                                                                            // written with count 1 and the current time, and the
                                                                            // next sign-in reads 1 and is blocked.
                                                                            int times = logintime + 1;
                                                                            times1 = times;
                                                                            // The trial path takes its own current time, because
                                                                            // the payment-path timestamp is only set for prices
                                                                            // above 999.
                                                                            long currentTimeMillis = System.currentTimeMillis();
                                                                            Date nowdate = new Date(currentTimeMillis);
                                                                            //디비를 업데이트 해야함

                                                                            final Map<String, Object> settimes = new HashMap<>();
                                                                            settimes.put("성함", theName);
                                                                            settimes.put("이메일", theEmail);
                                                                            settimes.put("전화번호", thePhone);
                                                                            settimes.put("로그인횟수", times);
                                                                            settimes.put("로그인날짜", nowdate);

                                                                            // set() replaces the whole member document with the
                                                                            // five fields.
                                                                            db2.collection("gptmember").document(memberuid).set(settimes)
                                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                                        @Override
                                                                                        public void onSuccess(Void v) {
                                                                                            Log.d("error", "성공 " + settimes);



                                                                                            // login is saved true as soon as the count update
                                                                                            // succeeds, before the remaining-character read.
                                                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                            editor35.putBoolean("login", true);
                                                                                            editor35.commit();


                                                                                            // gpttimes is read again here, after the read at the
                                                                                            // start of this path, for 결재일 and 남은글자.
                                                                                            final DocumentReference docReftest10 = db2.collection("gpttimes").document(memberuid);
                                                                                            docReftest10.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                                                                @Override
                                                                                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                                                    // A failed read leaves login=true already saved but
                                                                                                    // opens nothing.
                                                                                                    if (task.isSuccessful()) {

                                                                                                        DocumentSnapshot documentSnapshot10 = task.getResult();

                                                                                                        // theStartDay is taken from gpttimes here, then
                                                                                                        // reassigned from the preference a few lines below
                                                                                                        // before it is used.
                                                                                                        theStartDay = Objects.requireNonNull(documentSnapshot10.getData().get("결재일")).toString();
                                                                                                        // This fresh value, not munjatimes, decides the
                                                                                                        // trial branch; if the reset write above has already
                                                                                                        // landed, it reads -1.
                                                                                                        int remaining = Integer.parseInt(Objects.requireNonNull(documentSnapshot10.getData().get("남은글자")).toString());



                                                                                                        // prefnumber is overwritten with this fresh
                                                                                                        // remaining count.
                                                                                                        SharedPreferences sharedPreferences200 = getSharedPreferences("prefnumber", MODE_PRIVATE);
                                                                                                        SharedPreferences.Editor editor200 = sharedPreferences200.edit();
                                                                                                        editor200.putInt("prefnumber", remaining);
                                                                                                        editor200.commit();

                                                                                                        // A positive balance opens MainActivity with
                                                                                                        // world=true. Zero or negative, including the -1
                                                                                                        // written by the 3000 reset, opens it with
                                                                                                        // world=false after the used-up notice.
                                                                                                        if (remaining > 0) {

                                                                                                            // The positive case writes only world before
                                                                                                            // navigating; hello and good keep their stored
                                                                                                            // values.
                                                                                                            worldresult = true;

                                                                                                            SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                                                                            editor34.putBoolean("world", worldresult);
                                                                                                            editor34.commit();


                                                                                                            // Spoken through ttse: a notice that the user is in
                                                                                                            // a trial.
                                                                                                            ttse = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                @Override
                                                                                                                public void onInit(int status) {
                                                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                                                        ttse.setLanguage(Locale.KOREAN);

                                                                                                                        ttse.speak("조건반사의 원리로 외국어가 저절로 익혀지는 아이엠톡 체험 중이십니다.", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                    }
                                                                                                                }
                                                                                                            });



                                                                                                            // The value from gpttimes is discarded: theStartDay
                                                                                                            // becomes the preference stored by the payment
                                                                                                            // callback, which is written back unchanged. Here
                                                                                                            // too the local result shadows the boolean field.
                                                                                                            SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                            theStartDay = sharedPreferences2.getString("theStartDay", null);

                                                                                                            final String result = sharedPreferences2.getString("theStartDay", null);
                                                                                                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                            editor2.putString("theStartDay", result);
                                                                                                            editor2.commit();



                                                                                                            // The same null-message constraint as the other
                                                                                                            // Log.d of this value applies.
                                                                                                            Log.d("이전결재일", result);



                                                                                                            // The trial intent passes hello=false, good=false,
                                                                                                            // world=true and the uid, and the activity finishes.
                                                                                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                            intent.putExtra("login", true);
                                                                                                            intent.putExtra("hello", false);
                                                                                                            intent.putExtra("good", false);
                                                                                                            intent.putExtra("world", worldresult);
                                                                                                            intent.putExtra("Uid", memberuid);
                                                                                                            startActivity(intent);
                                                                                                            finish();



                                                                                                        }else{
                                                                                                            // Used-up trial: world and hello are saved false and
                                                                                                            // login true.
                                                                                                            worldresult = false;

                                                                                                            SharedPreferences sharedPreferences34 = getSharedPreferences("world", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor34 = sharedPreferences34.edit();
                                                                                                            editor34.putBoolean("world", worldresult);
                                                                                                            editor34.commit();


                                                                                                            SharedPreferences sharedPreferences210 = getSharedPreferences("hello", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor210 = sharedPreferences210.edit();
                                                                                                            editor210.putBoolean("hello", false);
                                                                                                            editor210.commit();


                                                                                                            //로긴을 참으로
                                                                                                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                                                                                                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                                                                                                            editor35.putBoolean("login", true);
                                                                                                            editor35.commit();


                                                                                                            // The name comes from the gpttimes snapshot in this
                                                                                                            // branch.
                                                                                                            Toast.makeText(LoginActivity.this, "고객님 열심히 하셔서 동시통역 글자를 다 이용하셨습니다. " + documentSnapshot10.getData().get("성함") + "회원님^^", Toast.LENGTH_SHORT).show();


                                                                                                            // The spoken text omits the name shown in the Toast.
                                                                                                            tts = new TextToSpeech(LoginActivity.this, new TextToSpeech.OnInitListener() {
                                                                                                                @Override
                                                                                                                public void onInit(int status) {
                                                                                                                    if ( status != TextToSpeech.ERROR) {

                                                                                                                        tts.setLanguage(Locale.KOREAN);

                                                                                                                        tts.speak("고객님 열심히 하셔서 구매한 모든 동시통역 글자를 다 이용하셨습니다. 추가 구매 바랍니다. ", TextToSpeech.QUEUE_FLUSH, null, null);

                                                                                                                    }
                                                                                                                }
                                                                                                            });


                                                                                                            // Same reload-and-rewrite of theStartDay as in the
                                                                                                            // positive branch.
                                                                                                            SharedPreferences sharedPreferences2 = getSharedPreferences("theStartDay", MODE_PRIVATE);
                                                                                                            theStartDay = sharedPreferences2.getString("theStartDay", null);

                                                                                                            final String result = sharedPreferences2.getString("theStartDay", null);
                                                                                                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                                                                                                            editor2.putString("theStartDay", result);
                                                                                                            editor2.commit();



                                                                                                            Log.d("이전결재일", result);


                                                                                                            // Same extras as the positive branch except
                                                                                                            // world=false.
                                                                                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                                                                                            intent.putExtra("login", true);
                                                                                                            intent.putExtra("hello", false);
                                                                                                            intent.putExtra("good", false);
                                                                                                            intent.putExtra("world", worldresult);
                                                                                                            intent.putExtra("Uid", memberuid);
                                                                                                            startActivity(intent);
                                                                                                            finish();
                                                                                                        }

                                                                                                    }
                                                                                                }
                                                                                            });



                                                                                        }
                                                                                    })
                                                                                    .addOnFailureListener(new OnFailureListener() {
                                                                                        // Only logs; login stays at its earlier value since
                                                                                        // the count update did not succeed.
                                                                                        @Override
                                                                                        public void onFailure(@NonNull Exception e) {
                                                                                            Log.d("error", "실패 " + settimes);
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

                                        }catch (Exception e){
                                            // Covers exceptions thrown while building the payment
                                            // reference or registering its listener. It shows a
                                            // Toast about an expired date and logs the exception
                                            // at warning level.
                                            Toast.makeText(LoginActivity.this, "기한이 지났습니다. 연장일 확인 바랍니다.", Toast.LENGTH_SHORT).show();

                                            Log.w("error", "something error", e);

                                        }


                                    }
                                }
                            });


                        } else {
                            //로그인 실패

                            SharedPreferences sharedPreferences35 = getSharedPreferences("login", MODE_PRIVATE);
                            // Any failed task, including the pre-failed task for empty fields,
                            // stores login=false.
                            SharedPreferences.Editor editor35 = sharedPreferences35.edit();
                            editor35.putBoolean("login", false);
                            editor35.commit();

                            // Only a Toast; no speech and no navigation on failure.
                            Toast.makeText(LoginActivity.this, "로그인 실패입니다.", Toast.LENGTH_SHORT).show();
                        }



                    }


                });

            }
        });

    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when it cannot create the player, hence the check.
        // release() frees the player's resources when the activity is destroyed.
        if (mediaPlayerclick != null) {
            mediaPlayerclick.release();
        }
        // The superclass call comes after the release, so the player is freed before the
        // activity's own teardown.
        super.onDestroy();
    }
}

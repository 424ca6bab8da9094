/*
 * Reacts to posted notifications in three ways, chosen by the title and by switches kept in
 * SharedPreferences: one sender title is spoken aloud or forwarded to MyService or MyService3;
 * chat titles holding aiam or talk get the sender spoken, a membership check, a character charge
 * and a hand-off to Tomulti; apps on a package list start one of MyService3 to MyService6 with a
 * random number. All of this runs inside the callback of a Firestore read of the gpttimes
 * document, made only when logged in with hello, good or world on. File-level variables hold the
 * state and are reloaded for each notification.
 */
package com.zenvira.aiamtalk

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.FirebaseFirestore
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.random.Random

/**
 * One Firestore handle serves every read and write here; it is created when this file's top-level
 * values are first initialised, so Firebase must already be set up by then.
 */
private val db2 = FirebaseFirestore.getInstance()
/**
 * Document id for gpttimes, gptspecialmember and gptmember, re-read from the Uid preference before
 * use; when none is stored, Uid.toString() yields the text null and that becomes the id.
 */
private var Uid: String? = null
/**
 * Like the switches after it, this mirrors a preference kept in a file of the same name under the
 * same key; onNotificationPosted reloads them all at its start, so a change saved by MainActivity
 * applies from the next notification on.
 */
private var ses = false
private var android_ses = false
private var login = false
private var namestring = ""
/**
 * Remaining paid characters from the 남은글자 field; -1 until a gpttimes read succeeds, and onDestroy
 * stores whatever it holds in prefnumber.
 */
private var worldnum = -1
private var world = false
/**
 * Mirrors the hello preference; with it on, no characters are charged and the remaining count does
 * not switch world on or off.
 */
private var joeun = false
private var good = false
/**
 * Set in the membership callback: true while the day the paid period ends is today or later, false
 * once that day has passed.
 */
private var endmember = false
private var circle = false
private var heart = false
/**
 * Date text of the notification being handled, passed to Tomulti as today.
 */
private var getDay: String? = null
private var okname = false
private var worldnum2 = -1

// 기본 대상 앱 패키지 목록 ('/'로 구분)
private const val sesappdefault = "com.skt.tmap.ku" + "/" +
        "com.google.android.youtube" + "/" +
        "com.locnall.KimGiSa" + "/" +
        "net.daum.android.mail" + "/" +
        "com.samsung.android.spay" + "/" +
        "com.coupang.mobile" + "/" +
        "viva.republica.toss" + "/" +
        "com.google.android.apps.weather" + "/" +
        "com.google.android.gm" + "/" +
        "com.gallery.picturegallery.photomanage" + "/" +
        "com.google.android.apps.photos" + "/" +
        "com.facebook.katana" + "/" +
        "com.nhn.android.mail" + "/" +
        "com.android.messaging" + "/" +
        "messaging" + "/" +
        "com.google.android.apps.messaging" + "/" +
        "com.android.chrome" + "/" +
        "com.nhn.android.search" + "/" +
        "com.zenvira.aiamtalk" + "/" +
        "com.kakao.talk" + "/" +
        "com.facebook.katana" + "/" +
        "com.instagram.android"
/**
 * Slash-joined package list for the nag branch, taken from the sesapp preference or from
 * sesappdefault. A package is matched by plain substring search on this text, so any name that
 * appears inside a listed name also matches.
 */
private var sesapp: String? = null

/// 이름 선언 ///
private var pname = "홍길동"

/**
 * Sender name: the title with the aiam or talk marker removed, spoken with 님 appended and passed
 * to Tomulti as name.
 */
private var name = ""
/**
 * 성함 copied out of the gptmember document so that the rewrite of that document keeps it unchanged.
 */
private var thename7 = ""
// 한글, 공백, 숫자, 구두점과 일부 기호만 허용
private val regExp = Regex("^[ㄱ-ㅎ|ㅏ-ㅣ|가-힣\\s\\d\\p{Punct}~₩♡♤○•▪\ufe0e☆°●□■◇♧]*\$")
private var result = false

/**
 * Target language name for Tomulti, reloaded from patternlanguage with 영어 as the default. Unlike
 * the other file-level values here it is public, so other files in the package can read or change
 * it.
 */
var language = "영어"
private var koreansentence: String? = null
private var englishsentence: String? = null

/**
 * Mirror of the speaker preference, refreshed only when a text passes regExp on the chat path; the
 * expiry notice uses the value from the last refresh, and true before any refresh.
 */
private var speaker_on = true
/**
 * Time text of the notification being handled, passed to Tomulti as present.
 */
private var getTime: String? = null
/**
 * Pattern index for Tomulti. The starting 1 never reaches Tomulti, because patternnumber is
 * reloaded from preferences, default 0, just before the only putExtra that sends it.
 */
private var patternnumber: Int? = 1

/**
 * The system binds this listener only after the user grants notification access in the listener
 * settings screen that MainActivity opens; it then calls onNotificationPosted for each new
 * notification.
 */
class JansoriService : NotificationListenerService() {

    var sentence: String? = null

    private var messsage: Any? = null

    /**
     * Latest TextToSpeech engine. Each spoken reply creates a new engine and replaces this
     * reference; the init listeners read the field when they run, so they speak through whichever
     * engine was assigned last.
     */
    private var tts: TextToSpeech? = null
    private var ttse: TextToSpeech? = null
    var apiURL: String? = null

    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                else -> {
                }
            }
        }
    }


    /**
     * Handles one notification. Title and text come from the android.title and android.text
     * extras, and without both nothing happens. The method returns once the first Firestore read
     * is sent; the rest of the work runs later in its callbacks, on the main thread.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        val notification = sbn.notification
        val extras = sbn.notification.extras


        val packageName = sbn.packageName
        // Bundle.getString gives null when the extra is missing or is not a String, and a null
        // here ends the handling at the check below.
        val category = sbn.notification.extras.getString("android.title")
        val message = sbn.notification.extras.getString("android.text")
        if (category != null && message != null) {


            val title = category.toString()
            val text = message.toString()

            //날짜 정보 받기
            var time = LocalDateTime.now()
            // Day wraps year, month and day in === marks; present has three space-separated parts
            // such as 14시 05분 09초, and the nag branch depends on that shape when it splits on
            // spaces.
            var dateFormatter = DateTimeFormatter.ofPattern("===yyyy년 MM월 dd일===")
            var timeFormatter = DateTimeFormatter.ofPattern("HH시 mm분 ss초")
            var Day = time.format(dateFormatter)
            // Both strings are made once per notification and reused in every branch, so the day
            // and time sent to Tomulti and the time written to previoustime are the moment the
            // notification arrived, not when the callbacks finish.
            var present = time.format(timeFormatter)


            var pref = getSharedPreferences("hello", MODE_PRIVATE)
            // hello, good and world decide whether the Firestore read below happens at all; all
            // three are off by default.
            joeun = pref.getBoolean("hello", false)

            // good is a second paid switch; like hello it frees the user from the remaining-count
            // check in the callback.
            var gpref = getSharedPreferences("good", MODE_PRIVATE)

            good = gpref.getBoolean("good", false)
            var pref2 = getSharedPreferences("sesapp", MODE_PRIVATE)
            // The stored value is a slash-joined list of package names. The default list is used
            // only when nothing has been stored yet.
            sesapp = pref2.getString(
                "sesapp",
                sesappdefault
            )

            var pfpref = getSharedPreferences("android_ses", MODE_PRIVATE)
            // android_ses is read here and again inside the nag branch; only the later read
            // decides anything.
            android_ses = pfpref.getBoolean("android_ses", false)
            Log.d("test 잔소리 android_ses: ", android_ses.toString())

            var wpref = getSharedPreferences("world", MODE_PRIVATE)
            // world is the pay-per-character switch; the gpttimes callback may rewrite it before
            // it is used.
            world = wpref.getBoolean("world", false)

            var prefer = getSharedPreferences("heart", MODE_PRIVATE)
            // heart, ses and circle default to on here and in MainActivity, so before anything is
            // saved the aiam path, the talk path and the nag branch are all enabled.
            heart = prefer.getBoolean("heart", true)
            var ppref = getSharedPreferences("ses", MODE_PRIVATE)
            ses = ppref.getBoolean("ses", true)
            var dpref = getSharedPreferences("circle", MODE_PRIVATE)
            circle = dpref.getBoolean("circle", true)

            var ploginpref = getSharedPreferences("login", MODE_PRIVATE)
            // MainActivity's logout button saves false here, which stops all handling from the
            // next notification on.
            login = ploginpref.getBoolean("login", false)

            // Gate for everything else: with login off, or with hello, good and world all off, the
            // notification is dropped, nag branch included, because that branch sits inside the
            // callback of this read.
            if((joeun or good or world) && (login)) {

                // Read here and reused by the charge step on the chat path, which sends its own
                // gpttimes read with this same id.
                Uid = getSharedPreferences("Uid", MODE_PRIVATE).getString("Uid", null)
                Log.d("error", "Uid " + Uid)
                // 문서 아이디 설정하기
                val docRef = db2.collection("gpttimes").document(Uid.toString())
                // The callback needs an existing gpttimes document whose 남은글자 reads as an integer:
                // a missing document makes data!! throw, and text such as 12.5 makes toInt throw.
                // A failed task skips the whole notification.
                docRef.get()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val document = task.result
                            val map = document.data!!
                            // Example: a stored 500 sets worldnum to 500, which is copied at once
                            // to prefnumber, the value MainActivity hands on to the screens it
                            // opens.
                            worldnum = map["남은글자"].toString().toInt()

                            Log.d("error", "남은글자2 " + worldnum)

                            // prefnumber is rewritten with apply on every notification that passes
                            // the gate, whether or not the count changed.
                            val prefnumber = getSharedPreferences("prefnumber", MODE_PRIVATE).edit()
                            prefnumber.putInt("prefnumber", worldnum)
                            prefnumber.apply()

                            // Only users with neither hello nor good depend on the bought count: a
                            // positive count turns world on, zero or less turns it off with two
                            // toasts, and either way the flag is saved. world can therefore change
                            // between the gate above and the checks below.
                            if(!joeun and !good) {
                                if (worldnum > 0) {
                                    world = true
                                    val nnpref = getSharedPreferences("world", MODE_PRIVATE).edit()
                                    nnpref.putBoolean("world", world)
                                    nnpref.apply()
                                } else {
                                    Uid = getSharedPreferences("Uid", MODE_PRIVATE).getString("Uid", null)
                                    Toast.makeText(
                                        this,
                                        "죄송하오나 고객님께서 열심히 하셔서 구매하신 동시통역 문자가 다 소진 되었습니다.",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    world = false
                                    val nnpref =
                                        getSharedPreferences("world", MODE_PRIVATE).edit()
                                    nnpref.putBoolean("world", world)
                                    nnpref.apply()
                                    Toast.makeText(
                                        this,
                                        "선생님께서는 성공으로 가는 과정에 있습니다. 신뢰",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                }
                            }
                            // A title containing this marker takes the speaker path whatever else
                            // it holds; every other title goes to the else branch.
                            if (title.contains("심포스피커")) {
                                // world may just have been cleared above, so a user with only
                                // world and no characters left hears nothing here even though the
                                // gate passed.
                                if (joeun or world or good) {

                                    // IsMath makes every part optional: 12, -3 and 3.5 match, 12a
                                    // does not, and an empty text matches as well, so it too goes
                                    // to MyService3.
                                    val IsMath = Regex("[+-]?\\d*(\\.\\d+)?")
                                    val str_sep = Regex("[/W]")

                                    // A numeric text is passed unchanged as the signnumber extra,
                                    // as text rather than as a number.
                                    if (text.matches(IsMath)) {
                                        Toast.makeText(this, "영어 속담", Toast.LENGTH_SHORT)
                                            .show()
                                        val intent = Intent(
                                            this,
                                            MyService3::class.java
                                        )

                                        intent.putExtra("signnumber", text.toString())
                                        startService(intent)
                                    } else if (text.contains("\n")) {


                                        // A newline guarantees at least two parts: part 0 is
                                        // spoken in Korean, part 1 is shown and sent to MyService
                                        // as english, and any further lines are dropped.
                                        // 안녕하세요\nHello speaks 안녕하세요 and sends Hello.
                                        val str_text1 = text.split("\n")

                                        Toast.makeText(
                                            this,
                                            str_text1.get(1),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // The engine starts asynchronously; the lambda speaks only
                                        // after a status other than ERROR, and QUEUE_FLUSH drops
                                        // anything still queued on that engine.
                                        tts = TextToSpeech(
                                            this,
                                            TextToSpeech.OnInitListener { status ->
                                                if (status != TextToSpeech.ERROR) {
                                                    tts!!.setLanguage(Locale.KOREAN)
                                                    tts!!.speak(
                                                        str_text1.get(0),
                                                        TextToSpeech.QUEUE_FLUSH,
                                                        null,
                                                        null
                                                    )
                                                }
                                            })
                                        // MyService receives only the second line; the first line
                                        // is spoken here and is not sent.
                                        val intent = Intent(
                                            this,
                                            MyService::class.java
                                        )
                                        intent.putExtra("english", str_text1.get(1).toString())
                                        startService(intent)
                                    } else if (!text.contains("http") and !text.contains("a") and !text.contains(
                                            "e"
                                        ) and !text.contains("i") and !text.contains("o") and !text.contains(
                                            "u"
                                        )
                                    ) {
                                        // Reached when the text has no http and none of the
                                        // lowercase vowels a, e, i, o, u, and spoken with the
                                        // Korean locale; the rest use English. 안녕하세요 and HELLO go
                                        // Korean, Hi there goes English.
                                        tts = TextToSpeech(this, TextToSpeech.OnInitListener { status ->
                                            if (status != TextToSpeech.ERROR) {
                                                tts!!.setLanguage(Locale.KOREAN)
                                                tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                                            }
                                        })
                                    } else {
                                        tts = TextToSpeech(this, TextToSpeech.OnInitListener { status ->
                                            if (status != TextToSpeech.ERROR) {
                                                tts!!.setLanguage(Locale.ENGLISH)
                                                tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
                                            }
                                        })
                                    }
                                }
                            } else {
                                // Read again from the same preference objects, so a change saved
                                // while the gpttimes read was in flight is seen here.
                                heart = prefer.getBoolean("heart", true)
                                circle = dpref.getBoolean("circle", true)
                                // Chat path: aiam in the title with heart on, or talk with circle
                                // on, and the title free of the excluded word. Anything else falls
                                // to the nag branch when ses is on.
                                if (((heart && title.contains("aiam")) or (circle && title.contains(
                                        "talk"
                                    ))) && !title.contains("김샘영어")
                                ) {
                                    // With both markers the second replace works on the original
                                    // title and wins: aiamtalk X gives aiam X, while X talk gives
                                    // X followed by a space.
                                    if (title.contains("aiam")) {
                                        name = title.replace("aiam", "")
                                    }
                                    if (title.contains("talk")) {
                                        name = title.replace("talk", "")
                                    }

                                    // Membership check, asynchronous; handling from getTime onward
                                    // does not wait for it, so this notification is still
                                    // processed with the switches read earlier, and any clearing
                                    // in the callback affects later notifications.
                                    if (login) {
                                        Uid = getSharedPreferences("Uid", MODE_PRIVATE).getString(
                                            "Uid",
                                            null
                                        )
                                        // 문서 아이디 설정하기
                                        val docRef =
                                            db2.collection("gptspecialmember").document(Uid.toString())
                                        // A failed read ends the check quietly; a user without a
                                        // gptspecialmember document makes data!! throw in the
                                        // callback.
                                        docRef.get()
                                            .addOnCompleteListener { task ->
                                                if (task.isSuccessful) {
                                                    val currentTimeMillis = System.currentTimeMillis()
                                                    val date = Date(currentTimeMillis)
                                                    val document = task.result
                                                    val map = document.data!!
                                                    // 결재가격 must read as an integer; at 0 or below the
                                                    // check ends here and nothing changes.
                                                    val about = map["결재가격"].toString().toInt()
                                                    if(about > 0) {
                                                        val myTime = document.data!!["결재일"].toString()
                                                        Log.d("error", "결재가격" + about)
                                                        Log.d("error", "결재일 " + myTime)
                                                        //오늘 날짜 지정 형식
                                                        var dateFormat = SimpleDateFormat("yyyy/MM/dd")
                                                        val time = System.currentTimeMillis()
                                                        // today uses the device clock and time zone in the
                                                        // same yyyy/MM/dd form as the expiry text, which the
                                                        // text comparison needs.
                                                        val today = dateFormat.format(Date(time))
                                                        //결재한 날짜 시간
                                                        val timesplit = myTime.split("=")
                                                        // Expects 결재일 to print like
                                                        // Timestamp(seconds=1700000000, nanoseconds=0):
                                                        // splitting on = gives three parts, part 1 is
                                                        // 1700000000, nanoseconds, and removing ,
                                                        // nanoseconds leaves the seconds.
                                                        val sesection = timesplit.get(1).replace(", nanoseconds", "").toInt()
                                                        // Converted to Long before multiplying by 1000, so
                                                        // the milliseconds for Date cannot overflow Int.
                                                        var sexection = sesection.toLong() * (1000)
                                                        val calltime = Date(sexection)
                                                        val smsConfirmTime = dateFormat.format(calltime)
                                                        //날짜 더 하기
                                                        var cal = Calendar.getInstance()
                                                        // The calendar starts at the payment moment in the
                                                        // device's time zone, and the period is added from
                                                        // there.
                                                        cal.time = calltime

                                                        // 결재 금액에 따라 이용기간을 더함
                                                        if (about >= 1000000) {
                                                            // The paid amount sets the period added to the
                                                            // payment day: 1000000 or more adds 10 years, 10000
                                                            // up to 999999 adds 6 months, anything smaller 1
                                                            // month. A 30000 payment therefore lasts six months.
                                                            cal.add(Calendar.YEAR, 10)
                                                        } else if (about >= 10000) {
                                                            // Calendar.add keeps the day within the target
                                                            // month, so six months added from the 31st end on
                                                            // the last day of a shorter month.
                                                            cal.add(Calendar.MONTH, 6)
                                                        } else {
                                                            cal.add(Calendar.MONTH, 1)
                                                        }
                                                        // date2 변수에 이용기간 만료일이 담김
                                                        var date2 = dateFormat.format(cal.time)

                                                        //날짜 비교
                                                        if (date2.compareTo(today) >= 0) {
                                                            //이용기간 연장 가능
                                                            endmember = true
                                                        } else {
                                                            // Reached when the zero-padded yyyy/MM/dd expiry
                                                            // text sorts before today's; such strings order like
                                                            // the days they name, so the expiry day itself still
                                                            // counts as valid.
                                                            endmember = false
                                                        }
                                                        Log.d("error", "연장여부 " + endmember)


                                                        //연장절차
                                                        if (!endmember) {
                                                            // Expired: the login-count decrement is started,
                                                            // then world, hello and good are cleared and the
                                                            // notice spoken right away, without waiting for the
                                                            // gptmember read.
                                                            Uid = getSharedPreferences(
                                                                "Uid",
                                                                MODE_PRIVATE
                                                            ).getString("Uid", null)
                                                            Log.d("error", "Uid " + Uid)
                                                            // 문서 아이디 설정하기
                                                            val docRef =
                                                                db2.collection("gptmember").document(Uid.toString())
                                                            // Needs an existing gptmember document with 로그인횟수
                                                            // readable as an integer; otherwise this callback
                                                            // throws.
                                                            docRef.get()
                                                                .addOnCompleteListener { task ->
                                                                    if (task.isSuccessful) {
                                                                        val currentTimeMillis = System.currentTimeMillis()
                                                                        val date = Date(currentTimeMillis)
                                                                        val document = task.result
                                                                        val map = document.data!!
                                                                        // 로그인횟수, 성함, 이메일 and 전화번호 all come from the same
                                                                        // snapshot.
                                                                        var time = map["로그인횟수"].toString().toInt()
                                                                        val map2 = document.data!!
                                                                        thename7 = map2["성함"].toString()
                                                                        val map3 = document.data!!
                                                                        val email = map3["이메일"].toString()
                                                                        val map4 = document.data!!
                                                                        val phone = map4["전화번호"].toString()
                                                                        Log.d("error", "로그인횟수 " + time)

                                                                        // set replaces the whole document, so each field to
                                                                        // keep is copied in: with 로그인횟수 7 the document is
                                                                        // rewritten with 6, the same 성함, 이메일 and 전화번호, and a
                                                                        // new 로그인날짜; any other fields are not kept.
                                                                        val docData = HashMap<String, Any?>()
                                                                        docData.put("로그인날짜", date)
                                                                        docData.put("로그인횟수", time - 1)
                                                                        docData.put("성함", thename7)
                                                                        docData.put("이메일", email)
                                                                        docData.put("전화번호", phone)

                                                                        // Only success is listened for, with an empty body;
                                                                        // a failed write goes unreported.
                                                                        db2.collection("gptmember").document(Uid.toString())
                                                                            .set(docData)
                                                                            .addOnSuccessListener { }

                                                                    }
                                                                }
                                                            // Only world changes in memory here; the file-level
                                                            // joeun and good keep their values until the next
                                                            // notification reloads them. world is saved with
                                                            // apply, hello and good with commit.
                                                            world = false
                                                            val nnpref =
                                                                getSharedPreferences("world", MODE_PRIVATE).edit()
                                                            nnpref.putBoolean("world", world)
                                                            nnpref.apply()
                                                            val npref =
                                                                getSharedPreferences("hello", MODE_PRIVATE).edit()
                                                            npref.putBoolean("hello", false)
                                                            npref.commit()
                                                            val npref2 =
                                                                getSharedPreferences(
                                                                    "good",
                                                                    MODE_PRIVATE
                                                                ).edit().putBoolean("good", false)
                                                            npref2.commit()
                                                            // Uses the file-level speaker_on, which only the
                                                            // chat path's name step refreshes.
                                                            if (speaker_on) {
                                                                tts = TextToSpeech(
                                                                    this,
                                                                    TextToSpeech.OnInitListener { status ->
                                                                        if (status != TextToSpeech.ERROR) {
                                                                            tts!!.setLanguage(Locale.KOREAN)
                                                                            tts!!.speak(
                                                                                "죄송하오나 약속된 이용기간 지났습니다. 동시통역이 작동되려면 문답영작특별반 신청하기 버튼을 누르고 연장해주세요.",
                                                                                TextToSpeech.QUEUE_FLUSH,
                                                                                null,
                                                                                null
                                                                            )
                                                                        }
                                                                    })
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                    }



                                    // Day and time of this notification, kept for the Tomulti
                                    // extras.
                                    getTime = present
                                    getDay = Day

                                    val spref = getSharedPreferences("speaker", MODE_PRIVATE)
                                    if ((!text.contains("http") || (text.toString().indexOf("http")!=-1) || (text.toString().indexOf(".epub")!=-1) || (text.toString().indexOf(".pdf")!=-1) || (text.toString().indexOf(".txt")!=-1) || (text.toString().indexOf(".hwp")!=-1))) {
                                        // Only texts that fit regExp get the sender spoken; a text
                                        // with a Latin letter goes on without it.
                                        if (text.matches(regExp)) {
                                            // Example: name X with text 안녕 speaks X님 followed by a
                                            // newline.
                                            namestring = name + "님\n"
                                            // Refreshed here and used again by the expiry notice
                                            // of a later membership check.
                                            speaker_on = spref.getBoolean("speaker", true)
                                            if (speaker_on) {
                                                tts = TextToSpeech(
                                                    this,
                                                    TextToSpeech.OnInitListener { status ->
                                                        if (status != TextToSpeech.ERROR) {
                                                            tts!!.setLanguage(Locale.KOREAN)
                                                            tts!!.speak(
                                                                namestring,
                                                                TextToSpeech.QUEUE_FLUSH,
                                                                null,
                                                                null
                                                            )
                                                        }
                                                    })
                                            }
                                        }

                                        // The Tomulti hand-off needs a paid switch and at most 100
                                        // characters; the nested checks below leave out links,
                                        // emoticon, photo and video notices, and texts holding
                                        // .pdf, .txt, .epub or hwp.
                                        if ((joeun or world or good) && (text.length < 101)) {
                                            if (!text.contains("http")) {
                                                if (!text.contains("이모티콘을 보냈습니다.")) {
                                                    if (!text.contains(".pdf")) {
                                                        if (!text.contains(".txt")) {
                                                            if (!text.contains(".epub")) {
                                                                if (!text.contains("hwp")) {
                                                                    if (!text.contains("사진을 보냈습니다.")) {
                                                                        if (!text.contains("동영상을 보냈습니다.")) {


                                                                            // Users with hello are not charged; for others the
                                                                            // text length is taken off 남은글자 by reading the
                                                                            // document and writing the new total back, using the
                                                                            // Uid read at the gate.
                                                                            if(!joeun) {
                                                                                // 문서 아이디 설정하기
                                                                                val docRef =
                                                                                    db2.collection("gpttimes")
                                                                                        .document(
                                                                                            Uid.toString()
                                                                                        )
                                                                                // Re-reads 남은글자 instead of using worldnum, so the
                                                                                // charge starts from the stored value at this
                                                                                // moment.
                                                                                docRef.get()
                                                                                    .addOnCompleteListener { task ->
                                                                                        if (task.isSuccessful) {
                                                                                            val document =
                                                                                                task.result
                                                                                            val map =
                                                                                                document.data!!
                                                                                            worldnum =
                                                                                                map["남은글자"].toString()
                                                                                                    .toInt()

                                                                                            // Example: 500 left and a 12-character text store
                                                                                            // 488 and toast 488 with the remaining-count
                                                                                            // message.
                                                                                            worldnum =
                                                                                                worldnum - text.length
                                                                                            var nameunsu =
                                                                                                worldnum.toString()
                                                                                            // This one-field map replaces the gpttimes document,
                                                                                            // leaving only 남은글자 in it.
                                                                                            val docData =
                                                                                                HashMap<String, Any?>()
                                                                                            docData.put(
                                                                                                "남은글자",
                                                                                                worldnum
                                                                                            )
                                                                                            // 문서 아이디 설정하기
                                                                                            db2.collection(
                                                                                                "gpttimes"
                                                                                            )
                                                                                                .document(
                                                                                                    Uid.toString()
                                                                                                )
                                                                                                .set(docData)
                                                                                                .addOnSuccessListener(
                                                                                                    OnSuccessListener {
                                                                                                        // The toast shows the count computed above and
                                                                                                        // appears only after the write succeeded.
                                                                                                        Toast.makeText(
                                                                                                            this,
                                                                                                            nameunsu + "글자 동시통역 서비스 기능 남았습니다.",
                                                                                                            Toast.LENGTH_SHORT
                                                                                                        )
                                                                                                            .show()
                                                                                                    })
                                                                                        }

                                                                                    }
                                                                            }
                                                                            // The hand-off starts right after the charge read is
                                                                            // sent, without waiting for it, so Tomulti is
                                                                            // started whether or not the charge succeeds.
                                                                            language =
                                                                                getSharedPreferences(
                                                                                    "patternlanguage",
                                                                                    MODE_PRIVATE
                                                                                ).getString(
                                                                                    "patternlanguage",
                                                                                    "영어"
                                                                                )!!

                                                                            // Defaults to 0 when nothing is saved; the Int is
                                                                            // stored in the Int? variable that the Serializable
                                                                            // extra below sends.
                                                                            patternnumber =
                                                                                getSharedPreferences(
                                                                                    "patternnumber",
                                                                                    MODE_PRIVATE
                                                                                ).getInt(
                                                                                    "patternnumber",
                                                                                    0
                                                                                )
                                                                            // Tomulti is started as a service and gets the text,
                                                                            // its length as number, the three paid switches, day
                                                                            // and time, sender name, language and pattern index.
                                                                            val intent = Intent(
                                                                                this,
                                                                                Tomulti::class.java
                                                                            )
                                                                            intent.putExtra(
                                                                                "korean",
                                                                                text.toString()
                                                                            )
                                                                            // hello carries joeun, matching the preference key
                                                                            // rather than the variable name.
                                                                            intent.putExtra(
                                                                                "hello",
                                                                                joeun
                                                                            )
                                                                            intent.putExtra(
                                                                                "good",
                                                                                good
                                                                            )
                                                                            intent.putExtra(
                                                                                "world",
                                                                                world
                                                                            )
                                                                            // number is the character count that was charged, or
                                                                            // that would have been for hello users.
                                                                            intent.putExtra(
                                                                                "number",
                                                                                text.length
                                                                            )
                                                                            // today and present are the Day and present strings
                                                                            // copied into getDay and getTime for this
                                                                            // notification.
                                                                            intent.putExtra(
                                                                                "today",
                                                                                getDay
                                                                            )
                                                                            intent.putExtra(
                                                                                "present",
                                                                                getTime
                                                                            )
                                                                            intent.putExtra(
                                                                                "name",
                                                                                name
                                                                            )
                                                                            intent.putExtra(
                                                                                "patternlanguage",
                                                                                language
                                                                            )
                                                                            // The cast selects the putExtra overload that takes
                                                                            // Serializable. The Bundle keeps the Integer itself,
                                                                            // so Tomulti reads it with getIntExtra.
                                                                            intent.putExtra(
                                                                                "patternnumber",
                                                                                patternnumber as Serializable
                                                                            )
                                                                            // Called for every qualifying notification; each
                                                                            // call delivers a new intent with these extras to
                                                                            // Tomulti.
                                                                            startService(intent)


                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (ses) {

                                    // Nag branch, for notifications the chat path did not take
                                    // while ses is on. android_ses, re-read here, decides whether
                                    // system packages are checked against sesapp.
                                    Log.d("test 잔소리 sesapp: 앱네임 ", packageName.toString())

                                    // previoustime

                                    android_ses = pfpref.getBoolean("android_ses", false)
                                    if (android_ses) {
                                        // android_ses on: the package goes straight to the
                                        // substring check, so the system package android matches,
                                        // because android appears inside listed names.
                                        if (sesapp!!.contains(packageName.toString())) {
                                            // The previous time and package are read before being
                                            // overwritten, so the comparison below looks at the
                                            // notification before this one; both writes use
                                            // commit.
                                            val pref = getSharedPreferences("previoustime", MODE_PRIVATE)
                                            var xoldvalue = pref.getString("previoustime", "")
                                            val npref = getSharedPreferences("previoustime", MODE_PRIVATE)
                                            var value = npref.edit()
                                            // present replaces the stored time for every
                                            // notification from a listed app, whether or not a
                                            // service is started.
                                            value.putString("previoustime", present)
                                            value.commit()

                                            //PreviousName
                                            val pref2 = getSharedPreferences("PreviousName", MODE_PRIVATE)
                                            var oldvalue = pref2.getString("PreviousName", "")
                                            val npref2 = getSharedPreferences("PreviousName", MODE_PRIVATE)
                                            var value2 = npref2.edit()
                                            value2.putString("PreviousName", packageName.toString())
                                            value2.commit()

                                            // Same app as last time: it fires only when hour and
                                            // minute match the stored ones and the second differs.
                                            // After 14시 05분 03초, 14시 05분 09초 fires, 14시 06분 09초
                                            // does nothing, and another at 14시 05분 03초 does
                                            // nothing. A different app always fires, in the else
                                            // branch.
                                            if (oldvalue == packageName.toString()) {
                                                // previoustime is written together with
                                                // PreviousName, so a matching previous name means a
                                                // previous time exists.
                                                if (xoldvalue != null) {
                                                    // Example: 14시 05분 09초 splits into 14시, 05분 and 09초;
                                                    // parts 0 and 1 are compared as text and part 2 as a
                                                    // number.
                                                    val splitxold = xoldvalue.split(" ")
                                                    // Only present is written to previoustime in this
                                                    // file, so the stored text has three space-separated
                                                    // parts.
                                                    val xparet1 = splitxold[1]
                                                    val xparet01 = splitxold[0]
                                                    val xparet2 = splitxold[2].replace("초", "")

                                                    val now_time = present
                                                    val splitnow = now_time.split(" ")
                                                    val nowparet1 = splitnow[1]
                                                    val nowparet01 = splitnow[0]
                                                    val nowparet2 = splitnow[2].replace("초", "")

                                                    // Both parts are zero-padded with their unit, such
                                                    // as 05분, so contains here acts as an equality
                                                    // check.
                                                    if ((nowparet1.contains(xparet1)) && (nowparet01.contains(xparet01))) {
                                                        // Seconds come from removing 초 and parsing, so 09초
                                                        // becomes 9.
                                                        if ((nowparet2.toInt() - xparet2.toInt()) != 0) {
                                                            // 배열을 선언합니다.
                                                            val intentarrayList = arrayOf<String>(
                                                                "MyService3",
                                                                "MyService4",
                                                                "MyService5",
                                                                "MyService6"
                                                            )

                                                            // 랜덤 객체를 선언합니다.
                                                            val rand = Random(System.currentTimeMillis())

                                                            // 0~3까지 렌덤 수 발생
                                                            val randnum = rand.nextInt(0, 4)

                                                            // randnum, 0 to 3 from a clock-seeded generator, is
                                                            // committed to sharedjump, and the drawn signnumber
                                                            // to signnumber1, before the chosen service starts.
                                                            val npref = getSharedPreferences("sharedjump", MODE_PRIVATE)
                                                            var value = npref.edit()
                                                            value.putInt("sharedjump", randnum)
                                                            value.commit()

                                                            var setting_preferences = getSharedPreferences("signnumber1", MODE_PRIVATE)
                                                            var setting_editor = setting_preferences.edit()
                                                            // randnum picks the service and the range of
                                                            // signnumber, upper bounds being exclusive: 0 gives
                                                            // MyService3 with 1 to 50, 1 MyService4 with 1 to
                                                            // 468, 2 MyService5 with 1 to 393, 3 MyService6 with
                                                            // 1 to 474. Each service gets the number as text in
                                                            // signnumber.
                                                            when (randnum) {
                                                                0 -> {
                                                                    // The toast names the chosen set before the service
                                                                    // starts.
                                                                    Toast.makeText(
                                                                        this,
                                                                        "영어 속담",
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()

                                                                    // nextInt excludes 51, so signnumber runs from 1 to
                                                                    // 50.
                                                                    val signnumber = rand.nextInt(1, 51)

                                                                    setting_editor.putInt("signnumber1", signnumber)
                                                                    setting_editor.commit()

                                                                    // The number travels as text, the same form the
                                                                    // speaker path sends for numeric texts.
                                                                    var intent = Intent(this, MyService3::class.java)
                                                                    intent.putExtra("signnumber", signnumber.toString())
                                                                    startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                }
                                                                1 -> {
                                                                    Toast.makeText(
                                                                        this,
                                                                        "심포영작 활용",
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()
                                                                    // The bound 469 is exclusive: 1 to 468.
                                                                    val signnumber = rand.nextInt(1, 469)

                                                                    setting_editor.putInt("signnumber1", signnumber)
                                                                    setting_editor.commit()

                                                                    var intent =
                                                                        Intent(this, MyService4::class.java)
                                                                    intent.putExtra("signnumber", signnumber.toString())
                                                                    startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                }
                                                                2 -> {
                                                                    Toast.makeText(
                                                                        this,
                                                                        "심포영작 자연",
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()
                                                                    val signnumber = rand.nextInt(1, 394)

                                                                    setting_editor.putInt("signnumber1", signnumber)
                                                                    setting_editor.commit()

                                                                    var intent =
                                                                        Intent(this, MyService5::class.java)
                                                                    intent.putExtra("signnumber", signnumber.toString())
                                                                    startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                }
                                                                else -> {
                                                                    Toast.makeText(
                                                                        this,
                                                                        "심포영작 기본",
                                                                        Toast.LENGTH_SHORT
                                                                    ).show()
                                                                    val signnumber = rand.nextInt(1, 475)

                                                                    setting_editor.putInt("signnumber1", signnumber)
                                                                    setting_editor.commit()

                                                                    var intent =
                                                                        Intent(this, MyService6::class.java)
                                                                    intent.putExtra("signnumber", signnumber.toString())
                                                                    startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // 배열을 선언합니다.
                                                val intentarrayList = arrayOf<String>(
                                                    "MyService3",
                                                    "MyService4",
                                                    "MyService5",
                                                    "MyService6"
                                                )

                                                // 랜덤 객체를 선언합니다.
                                                val rand = Random(System.currentTimeMillis())

                                                // 0~3까지 렌덤 수 발생
                                                val randnum = rand.nextInt(0, 4)

                                                // Different app from the previous notification: the
                                                // same draw and service choice as above runs without
                                                // any time check.
                                                val npref = getSharedPreferences("sharedjump", MODE_PRIVATE)
                                                var value = npref.edit()
                                                value.putInt("sharedjump", randnum)
                                                value.commit()

                                                var setting_preferences = getSharedPreferences("signnumber1", MODE_PRIVATE)
                                                var setting_editor = setting_preferences.edit()
                                                // Same mapping from randnum to service and
                                                // signnumber range as in the block above.
                                                when (randnum) {
                                                    0 -> {
                                                        Toast.makeText(
                                                            this,
                                                            "영어 속담",
                                                            Toast.LENGTH_SHORT
                                                        ).show()

                                                        val signnumber = rand.nextInt(1, 51)

                                                        setting_editor.putInt("signnumber1", signnumber)
                                                        setting_editor.commit()

                                                        var intent = Intent(this, MyService3::class.java)
                                                        intent.putExtra("signnumber", signnumber.toString())
                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                    }
                                                    1 -> {
                                                        Toast.makeText(
                                                            this,
                                                            "심포영작 활용",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        val signnumber = rand.nextInt(1, 469)

                                                        setting_editor.putInt("signnumber1", signnumber)
                                                        setting_editor.commit()

                                                        var intent =
                                                            Intent(this, MyService4::class.java)
                                                        intent.putExtra("signnumber", signnumber.toString())
                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                    }
                                                    2 -> {
                                                        Toast.makeText(
                                                            this,
                                                            "심포영작 자연",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        val signnumber = rand.nextInt(1, 394)

                                                        setting_editor.putInt("signnumber1", signnumber)
                                                        setting_editor.commit()

                                                        var intent =
                                                            Intent(this, MyService5::class.java)
                                                        intent.putExtra("signnumber", signnumber.toString())
                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                    }
                                                    else -> {
                                                        Toast.makeText(
                                                            this,
                                                            "심포영작 기본",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        val signnumber = rand.nextInt(1, 475)

                                                        setting_editor.putInt("signnumber1", signnumber)
                                                        setting_editor.commit()

                                                        var intent =
                                                            Intent(this, MyService6::class.java)
                                                        intent.putExtra("signnumber", signnumber.toString())
                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // android_ses off: the system package android and the
                                        // system UI are skipped first; android would otherwise
                                        // match as a substring of listed names.
                                        if ((packageName.toString() != "android") && (packageName.toString() != "com.android.systemui")) {
                                            if (sesapp!!.contains(packageName.toString())) {


                                                // Same time and package bookkeeping as in the
                                                // android_ses branch; the previous values are read
                                                // before being replaced.
                                                val pref = getSharedPreferences("previoustime", MODE_PRIVATE)
                                                var xoldvalue = pref.getString("previoustime", "")
                                                val npref = getSharedPreferences("previoustime", MODE_PRIVATE)
                                                var value = npref.edit()
                                                value.putString("previoustime", present)
                                                value.commit()

                                                //PreviousName
                                                val pref2 = getSharedPreferences("PreviousName", MODE_PRIVATE)
                                                var oldvalue = pref2.getString("PreviousName", "")
                                                val npref2 = getSharedPreferences("PreviousName", MODE_PRIVATE)
                                                var value2 = npref2.edit()
                                                value2.putString("PreviousName", packageName.toString())
                                                value2.commit()


                                                // Same-app repeats fire only within the same hour
                                                // and minute at a different second, as in the
                                                // android_ses branch.
                                                if (oldvalue == packageName.toString()) {
                                                    if (xoldvalue != null) {
                                                        val splitxold = xoldvalue.split(" ")
                                                        val xparet1 = splitxold[1]
                                                        val xparet01 = splitxold[0]
                                                        val xparet2 = splitxold[2].replace("초", "")

                                                        val now_time = present
                                                        val splitnow = now_time.split(" ")
                                                        val nowparet1 = splitnow[1]
                                                        val nowparet01 = splitnow[0]
                                                        val nowparet2 = splitnow[2].replace("초", "")

                                                        if ((nowparet1.contains(xparet1)) && (nowparet01.contains(xparet01))) {
                                                            if ((nowparet2.toInt() - xparet2.toInt()) != 0) {
                                                                // 배열을 선언합니다.
                                                                val intentarrayList = arrayOf<String>(
                                                                    "MyService3",
                                                                    "MyService4",
                                                                    "MyService5",
                                                                    "MyService6"
                                                                )

                                                                // 랜덤 객체를 선언합니다.
                                                                val rand = Random(System.currentTimeMillis())

                                                                // 0~3까지 렌덤 수 발생
                                                                val randnum = rand.nextInt(0, 4)

                                                                // Draws and records randnum and signnumber as above.
                                                                val npref = getSharedPreferences("sharedjump", MODE_PRIVATE)
                                                                var value = npref.edit()
                                                                value.putInt("sharedjump", randnum)
                                                                value.commit()

                                                                var setting_preferences = getSharedPreferences("signnumber1", MODE_PRIVATE)
                                                                var setting_editor = setting_preferences.edit()
                                                                // 0 to 3 map to MyService3 to MyService6 with the
                                                                // same signnumber ranges as above.
                                                                when (randnum) {
                                                                    0 -> {
                                                                        Toast.makeText(
                                                                            this,
                                                                            "영어 속담",
                                                                            Toast.LENGTH_SHORT
                                                                        ).show()

                                                                        val signnumber = rand.nextInt(1, 51)

                                                                        setting_editor.putInt("signnumber1", signnumber)
                                                                        setting_editor.commit()

                                                                        var intent = Intent(this, MyService3::class.java)
                                                                        intent.putExtra("signnumber", signnumber.toString())
                                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                    }
                                                                    1 -> {
                                                                        Toast.makeText(
                                                                            this,
                                                                            "심포영작 활용",
                                                                            Toast.LENGTH_SHORT
                                                                        ).show()
                                                                        val signnumber = rand.nextInt(1, 469)

                                                                        setting_editor.putInt("signnumber1", signnumber)
                                                                        setting_editor.commit()

                                                                        var intent =
                                                                            Intent(this, MyService4::class.java)
                                                                        intent.putExtra("signnumber", signnumber.toString())
                                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                    }
                                                                    2 -> {
                                                                        Toast.makeText(
                                                                            this,
                                                                            "심포영작 자연",
                                                                            Toast.LENGTH_SHORT
                                                                        ).show()
                                                                        val signnumber = rand.nextInt(1, 394)

                                                                        setting_editor.putInt("signnumber1", signnumber)
                                                                        setting_editor.commit()

                                                                        var intent =
                                                                            Intent(this, MyService5::class.java)
                                                                        intent.putExtra("signnumber", signnumber.toString())
                                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                    }
                                                                    else -> {
                                                                        Toast.makeText(
                                                                            this,
                                                                            "심포영작 기본",
                                                                            Toast.LENGTH_SHORT
                                                                        ).show()
                                                                        val signnumber = rand.nextInt(1, 475)

                                                                        setting_editor.putInt("signnumber1", signnumber)
                                                                        setting_editor.commit()

                                                                        var intent =
                                                                            Intent(this, MyService6::class.java)
                                                                        intent.putExtra("signnumber", signnumber.toString())
                                                                        startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // 배열을 선언합니다.
                                                    val intentarrayList = arrayOf<String>(
                                                        "MyService3",
                                                        "MyService4",
                                                        "MyService5",
                                                        "MyService6"
                                                    )

                                                    // 랜덤 객체를 선언합니다.
                                                    val rand = Random(System.currentTimeMillis())

                                                    // 0~3까지 렌덤 수 발생
                                                    val randnum = rand.nextInt(0, 4)

                                                    // A different app always fires: randnum and
                                                    // signnumber are drawn and committed as in the other
                                                    // branches.
                                                    val npref = getSharedPreferences("sharedjump", MODE_PRIVATE)
                                                    var value = npref.edit()
                                                    value.putInt("sharedjump", randnum)
                                                    value.commit()

                                                    var setting_preferences = getSharedPreferences("signnumber1", MODE_PRIVATE)
                                                    var setting_editor = setting_preferences.edit()
                                                    when (randnum) {
                                                        0 -> {
                                                            Toast.makeText(
                                                                this,
                                                                "영어 속담",
                                                                Toast.LENGTH_SHORT
                                                            ).show()

                                                            val signnumber = rand.nextInt(1, 51)

                                                            setting_editor.putInt("signnumber1", signnumber)
                                                            setting_editor.commit()

                                                            var intent = Intent(this, MyService3::class.java)
                                                            intent.putExtra("signnumber", signnumber.toString())
                                                            startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                        }
                                                        1 -> {
                                                            Toast.makeText(
                                                                this,
                                                                "심포영작 활용",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            val signnumber = rand.nextInt(1, 469)

                                                            setting_editor.putInt("signnumber1", signnumber)
                                                            setting_editor.commit()

                                                            var intent =
                                                                Intent(this, MyService4::class.java)
                                                            intent.putExtra("signnumber", signnumber.toString())
                                                            startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                        }
                                                        2 -> {
                                                            Toast.makeText(
                                                                this,
                                                                "심포영작 자연",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            val signnumber = rand.nextInt(1, 394)

                                                            setting_editor.putInt("signnumber1", signnumber)
                                                            setting_editor.commit()

                                                            var intent =
                                                                Intent(this, MyService5::class.java)
                                                            intent.putExtra("signnumber", signnumber.toString())
                                                            startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                        }
                                                        else -> {
                                                            Toast.makeText(
                                                                this,
                                                                "심포영작 기본",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                            val signnumber = rand.nextInt(1, 475)

                                                            setting_editor.putInt("signnumber1", signnumber)
                                                            setting_editor.commit()

                                                            var intent =
                                                                Intent(this, MyService6::class.java)
                                                            intent.putExtra("signnumber", signnumber.toString())
                                                            startService(intent) // Intent를 이용해 서비스를 시작 함.
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }


    /**
     * Removals need no handling here; only the base behaviour runs.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
    }

    /**
     * Persists part of the state when the system destroys the service: joeun under hello in the
     * pref file, world in world, and worldnum in prefnumber.
     */
    override fun onDestroy() {
        super.onDestroy()
        val pref = getSharedPreferences("pref", MODE_PRIVATE)
        val pref_editor = pref.edit()

        pref_editor.putBoolean("hello", joeun)
        pref_editor.apply()
        val nnpref = getSharedPreferences("world", MODE_PRIVATE).edit()
        nnpref.putBoolean("world", world)
        nnpref.apply()

        //남은 글자
        val prefnumber = getSharedPreferences("prefnumber", MODE_PRIVATE)
        val prefnumber_editor = prefnumber.edit()

        // worldnum is still -1 when no gpttimes read has succeeded since the process started, and
        // that -1 is then what MainActivity passes on as prefnumber.
        prefnumber_editor.putInt("prefnumber", worldnum)
        prefnumber_editor.apply()
    }
}

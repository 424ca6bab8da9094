/*
 * Main screen: reads the saved switches into file-level variables and checkboxes, writes each
 * change back to the preference file and key that JansoriService reads, checks
 * notification-listener access when start is pressed, and opens the other screens with the current
 * switches as extras. Without a saved login it shows PopupActivity on top; logout clears the login
 * switch and opens LoginActivity.
 */
package com.zenvira.aiamtalk

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.widget.CheckBox

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvira.aiamtalk.databinding.ActivityMainBinding

/**
 * These file-private values are separate from the same-named ones in JansoriService; the two files
 * share state only through SharedPreferences.
 */
private var iamtalk_version = "VERSION S.E.S."
private var login = false

private var vip = false

private var lognum = 0
private var mFirebaseAuth: FirebaseAuth? = null
private var vipmonth = 0
private var ses = false
private var android_ses = false
private var good = false
private var joeun = false
private var heart = true
private var circle = true
private var sound = true
private var world = false

private var pattern: Int?  = 0

// 국가별 표현
private var patternlanguage = "영어"
private var speaker_on = false
private var ck_circle: CheckBox? = null
private var ck_heart: CheckBox? = null
private var ck_sound: CheckBox? = null
private var sponsor = false
private  var okcode = 0
private var tts: TextToSpeech? = null
private var ver = "VERSION S.E.S."
private var telephone = "홈페이지"
private var messageReceiver: BroadcastReceiver? = null
private var twice = false
private val db2 = FirebaseFirestore.getInstance()
private var Uid = ""
private var theEmail = ""
// 기본 대상 앱 패키지 목록 ('/'로 구분)
private const val sesappdefault = "com.skt.tmap.ku/com.google.android.youtube/com.locnall.KimGiSa/net.daum.android.mail/com.samsung.android.spay/com.coupang.mobile/viva.republica.toss/com.google.android.apps.weather/com.google.android.gm/com.gallery.picturegallery.photomanage/com.google.android.apps.photos/com.facebook.katana/com.nhn.android.mail/com.android.messaging/messaging/com.google.android.apps.messaging/com.android.chrome/com.nhn.android.search/com.zenvira.aiamtalk/com.kakao.talk/com.facebook.katana/com.instagram.android"
/**
 * Replaced in onCreate by the stored sesapp, falling back to this file's own default list;
 * JansoriService keeps an identical but separate default, so editing one does not change the
 * other. Passed to each screen that open starts.
 */
private var sesapp = sesappdefault
private var sharedDatetotal = "2023년9월22"
private var token = ""

class MainActivity : AppCompatActivity() {
    private var mBinding: ActivityMainBinding? = null
    private val binding get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 저장된 스위치 읽기 (파일 이름 = 키)
        login = getSharedPreferences("login", MODE_PRIVATE).getBoolean("login", false)
        // Defaults match JansoriService: login, hello, good, world and android_ses off; heart,
        // circle, ses and speaker on; so both sides agree before anything is saved.
        joeun = getSharedPreferences("hello", MODE_PRIVATE).getBoolean("hello", false)
        good = getSharedPreferences("good", MODE_PRIVATE).getBoolean("good", false)
        world = getSharedPreferences("world", MODE_PRIVATE).getBoolean("world", false)
        heart = getSharedPreferences("heart", MODE_PRIVATE).getBoolean("heart", true)
        circle = getSharedPreferences("circle", MODE_PRIVATE).getBoolean("circle", true)
        sound = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("sound", true)
        ses = getSharedPreferences("ses", MODE_PRIVATE).getBoolean("ses", true)
        speaker_on = getSharedPreferences("speaker", MODE_PRIVATE).getBoolean("speaker", true)
        android_ses = getSharedPreferences("android_ses", MODE_PRIVATE).getBoolean("android_ses", false)
        sesapp = getSharedPreferences("sesapp", MODE_PRIVATE).getString("sesapp", sesappdefault)!!

        binding.tvVersion.text = ver
        ck_heart = binding.ckHeart
        ck_circle = binding.ckCircle
        ck_sound = binding.ckSound
        // Checkbox states are restored before listeners are attached, so the restore writes
        // nothing back.
        ck_heart!!.isChecked = heart
        ck_circle!!.isChecked = circle
        ck_sound!!.isChecked = sound
        binding.ckSes.isChecked = ses
        // Each toggle updates its variable and saves it; JansoriService reads heart, circle and
        // ses afresh on its next notification, while sound is only passed to other screens.
        ck_heart!!.setOnCheckedChangeListener { _, isChecked -> heart = isChecked; save("heart", heart) }
        ck_circle!!.setOnCheckedChangeListener { _, isChecked -> circle = isChecked; save("circle", circle) }
        ck_sound!!.setOnCheckedChangeListener { _, isChecked -> sound = isChecked; save("sound", sound) }
        binding.ckSes.setOnCheckedChangeListener { _, isChecked -> ses = isChecked; save("ses", ses) }
        binding.btnSpeaker.text = if (speaker_on) "소리 켜짐" else "소리 꺼짐"
        // Flipping the speaker saves it at once; JansoriService picks it up the next time it
        // speaks a sender name.
        binding.btnSpeaker.setOnClickListener {
            speaker_on = !speaker_on
            save("speaker", speaker_on)
            binding.btnSpeaker.text = if (speaker_on) "소리 켜짐" else "소리 꺼짐"
        }

        // Without a saved login PopupActivity opens over this screen; setup here still completes
        // underneath.
        if (!login) {
            startActivity(Intent(this, PopupActivity::class.java))
        }

        binding.btnStart.setOnClickListener {
            // Access counts as granted when this package is among the enabled
            // notification-listener packages. Otherwise a toast explains what to switch on and the
            // system listener-access settings open. The permission listener is called directly,
            // not through a permission request.
            if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)) {
                MainActivityPermissionListener(this).onPermissionGranted()
            } else {
                MainActivityPermissionListener(this).onPermissionDenied(listOf(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE))
                startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
        }
        // Logout saves login off, which stops JansoriService handling from the next notification,
        // and opens LoginActivity without finishing this screen.
        binding.btnLogout.setOnClickListener {
            login = false
            save("login", login)
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // open sends every target the same snapshot of switches, taken when the button is pressed.
        binding.btnSes.setOnClickListener { open(SesActivity4::class.java) }
        binding.btnUpdate.setOnClickListener { open(DownLoadActivity::class.java) }
        binding.btnFreetalking.setOnClickListener { open(FromGptActivity::class.java) }
        binding.btnToday.setOnClickListener { open(PreGptTalkActivity::class.java) }
        binding.btnTotal.setOnClickListener { open(PretranslateActivity::class.java) }
        binding.btnEnglish.setOnClickListener { open(ProverbActivity::class.java) }
        binding.btnSimpo.setOnClickListener { open(SimpoActivity::class.java) }
        binding.tvCafe.setOnClickListener { open(BookActivity::class.java) }
        binding.tvSponsor.setOnClickListener { open(BookActivity2::class.java) }
        binding.tvPatent.setOnClickListener { open(CompanyActivity::class.java) }
        // ACTION_VIEW hands the page to whatever app handles web links, usually a browser.
        binding.btnApply.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/gpt-contractspecial1.html")))
        }
        binding.btnNavi.setOnClickListener { binding.layoutDrawer.openDrawer(GravityCompat.START) }
    }

    /**
     * Writes one Boolean into a preference file named after its key, the layout JansoriService
     * reads; apply saves in the background.
     */
    private fun save(key: String, value: Boolean) {
        getSharedPreferences(key, MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    /**
     * Adds the current switches as extras; joeun goes under hello, and prefnumber, the remaining
     * count JansoriService stores, is read fresh, with 0 when none is saved.
     */
    private fun open(screen: Class<*>) {
        val intent = Intent(this, screen)
        intent.putExtra("ck_heart", heart)
        intent.putExtra("ck_circle", circle)
        intent.putExtra("ck_sound", sound)
        intent.putExtra("login", login)
        intent.putExtra("world", world)
        intent.putExtra("hello", joeun)
        intent.putExtra("good", good)
        intent.putExtra("prefnumber", getSharedPreferences("prefnumber", MODE_PRIVATE).getInt("prefnumber", 0))
        intent.putExtra("sesapp", sesapp)
        intent.putExtra("android_ses", android_ses)
        startActivity(intent)
    }
}

package com.zenvira.aiamtalk

import android.content.BroadcastReceiver
import android.speech.tts.TextToSpeech
import android.widget.CheckBox

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Holds the same text as ver, but changing one variable leaves the other as it was.
 */
private var iamtalk_version = "VERSION S.E.S."
/**
 * These private top-level names are separate from the same-named ones in JansoriService.kt, so
 * each file keeps its own copy.
 */
private var login = false

private var vip = false

private var lognum = 0
private var mFirebaseAuth: FirebaseAuth? = null
private var vipmonth = 0
private var ses = false
private var android_ses = false
private var good = false
private var joeun = false
/**
 * Starts true here, while the JansoriService.kt copy starts false.
 */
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
 * Starts as the full default list and is never null, unlike the JansoriService.kt copy.
 */
private var sesapp = sesappdefault
private var sharedDatetotal = "2023년9월22"
private var token = ""

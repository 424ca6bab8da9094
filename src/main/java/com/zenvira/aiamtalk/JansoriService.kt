package com.zenvira.aiamtalk

import com.google.firebase.firestore.FirebaseFirestore

private val db2 = FirebaseFirestore.getInstance()
private var Uid: String? = null
private var ses = false
private var android_ses = false
private var login = false
private var namestring = ""
private var worldnum = -1
private var world = false
private var joeun = false
private var good = false
private var endmember = false
private var circle = false
private var heart = false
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
 * Starts null here, unlike the MainActivity.kt copy, which starts as the default list.
 */
private var sesapp: String? = null

/// 이름 선언 ///
private var pname = "홍길동"

private var name = ""
private var thename7 = ""
// 한글, 공백, 숫자, 구두점과 일부 기호만 허용
private val regExp = Regex("^[ㄱ-ㅎ|ㅏ-ㅣ|가-힣\\s\\d\\p{Punct}~₩♡♤○•▪\ufe0e☆°●□■◇♧]*\$")
private var result = false

/**
 * Not private, unlike everything else here, so other files in the package can read and set it.
 */
var language = "영어"
private var koreansentence: String? = null
private var englishsentence: String? = null

private var speaker_on = true
private var getTime: String? = null
/**
 * Nullable, but it starts at 1.
 */
private var patternnumber: Int? = 1

package com.zenvira.aiamtalk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvira.aiamtalk.databinding.ActivitySimpoBinding

class SimpoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySimpoBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        mBinding = null
        super.onDestroy()
    }
}

/**
 * Top-level rather than a field, so all SimpoActivity instances share it; each onCreate
 * overwrites it and onDestroy clears it, so it keeps no destroyed screen.
 */
private var mBinding: ActivitySimpoBinding? = null

private val binding get() = mBinding!!

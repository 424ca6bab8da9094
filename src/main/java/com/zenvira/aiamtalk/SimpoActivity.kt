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
}

/**
 * Top-level rather than a field, so all SimpoActivity instances share it and each onCreate
 * overwrites it.
 */
private var mBinding: ActivitySimpoBinding? = null

private val binding get() = mBinding!!

/*
 * Shows the proverb layout as a static screen: onCreate inflates its view binding and sets the
 * root as content, with no listeners or data.
 */
package com.zenvira.aiamtalk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvira.aiamtalk.databinding.ActivityProverbBinding

class ProverbActivity : AppCompatActivity() {
    private var mBinding: ActivityProverbBinding? = null
    private val binding get() = mBinding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityProverbBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

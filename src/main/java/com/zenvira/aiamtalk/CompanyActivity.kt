/*
 * Shows the company layout as a static screen: onCreate inflates its view binding and sets the
 * root as content, with no listeners or data.
 */
package com.zenvira.aiamtalk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zenvira.aiamtalk.databinding.ActivityCompanyBinding

class CompanyActivity : AppCompatActivity() {
    private var mBinding: ActivityCompanyBinding? = null
    private val binding get() = mBinding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

/*
 * Works like BookActivity but with its own book2 layout and a different fixed Google Play book
 * page: JavaScript is on, and the back key walks the page history before it closes the screen.
 */
package com.zenvira.aiamtalk

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zenvira.aiamtalk.databinding.ActivityBook2Binding

class BookActivity2 : AppCompatActivity() {

    private var mBinding: ActivityBook2Binding? = null
    /**
     * Throws until onCreate has assigned mBinding; onBackPressed relies on onCreate having run
     * first.
     */
    private val binding get() = mBinding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityBook2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        // Without a WebViewClient, links would open in an external browser; the plain client keeps
        // them in this view.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.loadUrl("https://play.google.com/store/books/details/%EA%B9%80%EC%84%B8%EA%B8%B8_%EA%B9%80%EC%83%98%EC%98%81%EC%96%B4_%EC%96%B8%EC%96%B4%EC%9D%98_%EC%8B%9C%EC%9E%91%EA%B3%BC_%EC%99%84%EC%84%B1_%EB%AA%A8%EA%B5%AD%EC%96%B4%EB%B2%95?id=2JpNDwAAQBAJ")

    }


    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}

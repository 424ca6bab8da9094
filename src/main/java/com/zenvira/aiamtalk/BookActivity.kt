/*
 * Shows one fixed Google Play book page in a WebView with JavaScript enabled, using the blog
 * layout's binding; the back key steps back through the page history first and leaves the screen
 * only when there is no earlier page.
 */
package com.zenvira.aiamtalk

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zenvira.aiamtalk.databinding.ActivityBlogBinding

class BookActivity : AppCompatActivity() {

    private var mBinding: ActivityBlogBinding? = null
    /**
     * Throws until onCreate has assigned mBinding, so it is used only from onCreate onward, which
     * includes onBackPressed.
     */
    private val binding get() = mBinding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityBlogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = WebChromeClient()

        binding.webView.loadUrl("https://play.google.com/store/books/details/%EA%B9%80%EC%84%B8%EA%B8%B8_%EA%B9%80%EC%83%98%EC%98%81%EC%96%B4_%EB%AA%A8%EA%B5%AD%EC%96%B4%EB%B2%95?id=jbJ4frqyuiMC")

    }


    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

}

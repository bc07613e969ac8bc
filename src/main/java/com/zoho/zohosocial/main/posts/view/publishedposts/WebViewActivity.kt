/*
 * Shows the page named by the "url" intent extra in an in-app WebView, with a progress bar and a
 * toolbar title taken from the loaded page. onCreate inflates the binding and passes the URL to
 * initViews. initViews installs a chrome client for progress and a view client that sends
 * non-http(s) links to other apps, then enables JavaScript and loads the URL. Opening and closing
 * use paired slide animations.
 */
package com.zoho.zohosocial.main.posts.view.publishedposts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.ActivityWebviewBinding

class WebViewActivity :  AppCompatActivity() {
    /**
     * Assigned in onCreate before initViews runs, since every view access goes through it.
     */
    private lateinit var mBinding: ActivityWebviewBinding



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        mBinding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // If the extra is absent, url is null, nothing is loaded and the page stays blank.
        val url = intent.getStringExtra("url")
        initViews(url)
    }

    private fun initViews(url : String?) {
        mBinding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Shown on each update, so it reappears on later navigations, and is hidden again
                // once progress reaches 100.
                mBinding.webviewProgress.visibility = View.VISIBLE
                mBinding.webviewProgress.progress = newProgress
                if(newProgress == 100) {
                    mBinding.webviewProgress.visibility = View.GONE
                }
            }
        }
        mBinding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request yields the text "null", which fails both scheme checks and takes
                // the external-app branch.
                val urlToLoad = request?.url.toString()
                // Non-web schemes are handed to an external app instead of the WebView
                if (!urlToLoad.startsWith("http://") && !urlToLoad.startsWith("https://")) {
                    val intent =  Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(urlToLoad))
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            this@WebViewActivity,
                            "We couldn't find an app to complete this action on your device.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return true
                }
                // False lets the WebView itself load http and https links.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The title can be null if the page has not set one.
                mBinding.toolbarTitle.text = view?.title
            }
        }
        mBinding.webview.settings.javaScriptEnabled = true
        // Loading comes last so the first page's progress and title callbacks reach the clients
        // set above.
        url?.let {
            mBinding.webview.loadUrl(it)
        }
        mBinding.toolbarTitle.typeface = FontsHelper.get(this, FontsConstants.BOLD)
        mBinding.backFrame.setOnClickListener { finish() }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        // Runs after the dispatcher has started closing the screen, so the bottom-down slide
        // applies to leaving.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
    }
}

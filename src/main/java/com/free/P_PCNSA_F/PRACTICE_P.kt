/*
 * Shows a practice exam page bundled in the app's assets inside a WebView and wires two buttons,
 * each behind a confirmation dialog. Refresh reloads the page through JavaScript, and quit closes
 * the activity and shows an interstitial ad if one has loaded. The ad and both click listeners are
 * created only in the ads initialization callback, so the buttons do nothing until that callback
 * runs.
 */
package com.free.P_PCNSA_F

import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class PRACTICE_P : AppCompatActivity() {

    /**
     * Assigned only inside the initialization callback, before either listener is attached, so the
     * quit handler never reads it uninitialized.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.practice_p)
        val webView: WebView = findViewById(R.id.webPE)
        val btnBack: ImageButton = findViewById(R.id.btnBack)
        val btnRefresh: ImageButton = findViewById(R.id.btnRefresh)

        // Attaching a client keeps navigation inside this WebView instead of handing links to an
        // external browser.
        webView.webViewClient = object: WebViewClient(){}
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/practice/index.html")

        // The ad and the buttons are set up once the ads SDK has initialized
        MobileAds.initialize(this) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            mInterstitialAd.loadAd(AdRequest.Builder().build())

            btnRefresh.setOnClickListener{
                AlertDialog.Builder(this)
                    .setTitle("REFRESH")
                    .setMessage("Refresh the exam contents?")
                    .setPositiveButton("YES") { dialog, which ->
                        webView.webViewClient = object: WebViewClient(){}
                        webView.settings.javaScriptEnabled = true
                        // Reloads the current page by running script in it, which works only
                        // because JavaScript is enabled on the view.
                        webView.loadUrl("javascript:window.location.reload(true)")
                    }
                    .setNegativeButton("NO") { dialog, which ->
                    }
                    .create()
                    .show()
            }

            btnBack.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle("EXIT")
                    .setMessage("Are you sure you want to quit?")
                    .setPositiveButton("QUIT") { dialog, which ->
                        finish()
                        // isLoaded stays false while the ad request made above is pending or has
                        // failed, and then only a debug line is logged.
                        if (mInterstitialAd.isLoaded) {
                            mInterstitialAd.show()
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                    .setNegativeButton("CANCEL") { dialog, which ->
                    }
                    .create()
                    .show()
            }
        }
    }
}

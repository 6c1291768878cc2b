/*
 * Shows a bundled HTML page from the app's assets in a JavaScript-enabled WebView, with refresh
 * and exit buttons that each ask for confirmation first. onCreate loads the page and then starts
 * the Mobile Ads SDK. Only when the SDK's init callback runs is the interstitial created and
 * requested, and the button listeners attached, so taps before that point do nothing.
 */
package com.free.P_PCNSA_F

import android.content.DialogInterface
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

class VIRTUAL_V2 : AppCompatActivity() {

    /**
     * This field is assigned only inside the MobileAds init callback. The listeners that read it
     * are attached in that same callback, so they never see it unset.
     */
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.virtual_v2)
        val web:WebView = findViewById(R.id.webV2)
        val btnBack: ImageButton = findViewById(R.id.btnBack)
        val btnRefresh: ImageButton = findViewById(R.id.btnRefresh)

        // An empty WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        web.webViewClient = object : WebViewClient() {}
        web.settings.javaScriptEnabled = true
        web.loadUrl("file:///android_asset/virtual2/index.html")


        MobileAds.initialize(this) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            mInterstitialAd.loadAd(AdRequest.Builder().build())

            btnRefresh.setOnClickListener {
                AlertDialog.Builder(this)
                    .setTitle("REFRESH")
                    .setMessage("Refresh the exam contents?")
                    .setPositiveButton("YES") { _: DialogInterface, _: Int ->
                        web.webViewClient = object : WebViewClient() {}
                        web.settings.javaScriptEnabled = true
                        // The javascript: URL runs in whatever page is currently shown, so it
                        // reloads that page rather than index.html specifically. It only works
                        // because JavaScript is enabled on the line before.
                        web.loadUrl("javascript:window.location.reload(true)")
                    }
                    .setNegativeButton("NO") { _: DialogInterface, _: Int -> }
                    .create()
                    .show()
            }

            btnBack.setOnClickListener {

                AlertDialog.Builder(this)
                    .setTitle("EXIT")
                    .setMessage("Are you sure you want to quit?")
                    .setPositiveButton("QUIT") { _: DialogInterface, _: Int ->
                        finish()
                        // The ad is requested once, at init. If it has not loaded by the time QUIT
                        // is pressed, no ad is shown and only a debug line is logged.
                        if (mInterstitialAd.isLoaded) {
                            mInterstitialAd.show()
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                    .setNegativeButton("CANCEL") { _: DialogInterface, _: Int -> }
                    .create()
                    .show()

            }



        }
    }
}

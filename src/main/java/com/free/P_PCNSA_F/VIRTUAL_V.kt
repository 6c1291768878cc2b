/*
 * Shows a local HTML exam from the app's assets in a WebView with JavaScript enabled, plus refresh
 * and back buttons that each confirm through a dialog. The interstitial ad and both button
 * listeners are set up inside MobileAds.initialize's completion callback. This means the buttons
 * do nothing until initialization completes, and mInterstitialAd is always assigned before the
 * back handler reads it.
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

class VIRTUAL_V : AppCompatActivity() {
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.virtual_v)
        val webVE: WebView = findViewById(R.id.webVE)
        val btnBack : ImageButton = findViewById(R.id.btnBack)
        val btnRefresh : ImageButton = findViewById(R.id.btnRefresh)

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webVE.webViewClient = object: WebViewClient(){
        }
        webVE.settings.javaScriptEnabled = true
        webVE.loadUrl("file:///android_asset/virtual/index.html")

        //AD_Interstitial
        MobileAds.initialize(this) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
            mInterstitialAd.loadAd(AdRequest.Builder().build())

            //Refresh WebView
            btnRefresh.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("REFRESH")
                builder.setMessage("Refresh the exam contents?")
                // Setting the client and enabling JavaScript again leaves the state set in
                // onCreate unchanged.
                builder.setPositiveButton("YES") { dialog, which ->
                    webVE.webViewClient = object: WebViewClient(){
                    }
                    webVE.settings.javaScriptEnabled = true
                    // Running the reload through a javascript: URL makes the page reload whichever
                    // document is currently shown, not necessarily the asset index.
                    webVE.loadUrl("javascript:window.location.reload(true)")
                }
                builder.setNegativeButton("NO") { dialog, which ->
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            }

            //btnBack
            btnBack.setOnClickListener {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("EXIT")
                builder.setMessage("Are you sure you want to quit?")
                // finish is called first, so the activity is closing when the interstitial is
                // shown. If no interstitial has loaded, the screen simply closes and a debug line
                // is logged.
                builder.setPositiveButton("QUIT") { dialog, which ->
                    finish()
                    if (mInterstitialAd.isLoaded) {
                        mInterstitialAd.show()
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.")
                    }
                }
                builder.setNegativeButton("CANCEL") { dialog, which ->
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            }
        }
    }

}

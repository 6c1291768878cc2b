/*
 * Lists three exam entries, each behind an "EXAM" confirmation dialog whose OK button starts that
 * entry's activity and then shows a rewarded ad over this screen if one has finished loading. All
 * three buttons share one RewardedAd field. It is created and starts loading in onCreate. Each
 * time a shown ad closes, onRewardedAdClosed swaps in a newly created ad that is already loading,
 * so a later press can find one ready. A banner AdView is also loaded once when the screen is
 * created.
 */
package com.free.P_PCNSA_F

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class VIRTUAL : AppCompatActivity() {

    /**
     * Shared by all three button handlers and replaced after every close. It is lateinit, so
     * reading it before onCreate assigns it would throw; onCreate assigns it before any listener
     * is attached.
     */
    private lateinit var rewardedAd: RewardedAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.virtual)

        MobileAds.initialize(this) {}
        // Loading starts at once, and both load callbacks are empty. Readiness is therefore only
        // learned later, by checking isLoaded at the moment a button's OK is pressed.
        rewardedAd = RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID")
        rewardedAd.loadAd(AdRequest.Builder().build(), object: RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {

            }
            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {

            }
        })
        // The banner gets its own request and is loaded once; nothing here reloads it.
        val mAdView: AdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        val textVE: TextView = findViewById(R.id.textView)
        val btnVE: Button = findViewById(R.id.btnVE)
        val btnV1: Button = findViewById(R.id.btnV1)
        val btnV2: Button = findViewById(R.id.btnV2)

        // The three button handlers are identical except for the target activity: VIRTUAL_V here,
        // VIRTUAL_V1 and VIRTUAL_V2 below.
        btnVE.setOnClickListener {
            val btnVEActivity = Intent(this,VIRTUAL_V::class.java)
            val builder = AlertDialog.Builder(this)
            builder.setTitle("EXAM")
            builder.setMessage("Available when you watch a Video ad")
            builder.setPositiveButton("OK"){dialog, which ->
                startActivity(btnVEActivity)
                // The activity was already started on the line above, so it opens whether or not
                // an ad is available. When no ad is loaded, the only other effect is a debug log
                // line.
                if (rewardedAd.isLoaded) {
                    rewardedAd.show(this@VIRTUAL, object : RewardedAdCallback() {
                        override fun onRewardedAdOpened() {
                            // Ad opened.
                        }

                        override fun onRewardedAdClosed() {
                            // The call passes an argument, so it resolves to this activity's
                            // private onRewardedAdClosed below rather than to the callback's own
                            // no-argument override. It does not recurse.
                            onRewardedAdClosed(this@VIRTUAL)
                        }

                        override fun onUserEarnedReward(reward: RewardItem) {
                            // User earned reward.
                        }

                        override fun onRewardedAdFailedToShow(adError: AdError) {
                            // Ad failed to display.
                        }
                    })
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                }


            }
            // Cancel only dismisses the dialog; no activity is started and no ad is shown.
            builder.setNegativeButton("Cancel"){dialog, which ->
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }

        btnV1.setOnClickListener {
            val btnV1Activity = Intent(this,VIRTUAL_V1::class.java)
            val builder = AlertDialog.Builder(this)
            builder.setTitle("EXAM")
            builder.setMessage("Available when you watch a Video ad")
            builder.setPositiveButton("OK"){dialog, which ->
                startActivity(btnV1Activity)
                if (rewardedAd.isLoaded) {
                    rewardedAd.show(this@VIRTUAL, object : RewardedAdCallback() {
                        override fun onRewardedAdOpened() {
                            // Ad opened.
                        }

                        override fun onRewardedAdClosed() {
                            onRewardedAdClosed(this@VIRTUAL)
                        }

                        override fun onUserEarnedReward(reward: RewardItem) {
                            // User earned reward.
                        }

                        override fun onRewardedAdFailedToShow(adError: AdError) {
                            // Ad failed to display.
                        }
                    })
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                }

            }
            builder.setNegativeButton("Cancel"){dialog, which ->
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }

        btnV2.setOnClickListener {
            val btnV2Activity = Intent(this,VIRTUAL_V2::class.java)
            val builder = AlertDialog.Builder(this)
            builder.setTitle("EXAM")
            builder.setMessage("Available when you watch a Video ad")
            builder.setPositiveButton("OK"){dialog, which ->
                startActivity(btnV2Activity)
                if (rewardedAd.isLoaded) {
                    rewardedAd.show(this@VIRTUAL, object : RewardedAdCallback() {
                        override fun onRewardedAdOpened() {
                            // Ad opened.
                        }

                        override fun onRewardedAdClosed() {
                            onRewardedAdClosed(this@VIRTUAL)
                        }

                        override fun onUserEarnedReward(reward: RewardItem) {
                            // User earned reward.
                        }

                        override fun onRewardedAdFailedToShow(adError: AdError) {
                            // Ad failed to display.
                        }
                    })
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                }

            }
            builder.setNegativeButton("Cancel"){dialog, which ->
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Returns as soon as loading has been requested, before it finishes. Callers must check
     * isLoaded before showing, as the button handlers do.
     */
    private fun createAndLoadRewardedAd(virtual: VIRTUAL): RewardedAd {
        val rewardedAd = RewardedAd(virtual, "YOUR_REWARDED_AD_UNIT_ID")

        rewardedAd.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {



            override fun onRewardedAdLoaded() {

                // Ad successfully loaded.
            }

            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {

                // Ad failed to load.
            }
        })
        return rewardedAd
    }

    /**
     * The activity is passed in explicitly and its shared field is overwritten. After a close, the
     * next press therefore checks a new, loading instance rather than the one just shown.
     */
    private fun onRewardedAdClosed(virtual: VIRTUAL) {

        // Preload the next rewarded ad.

        virtual.rewardedAd = createAndLoadRewardedAd(virtual)

    }
}

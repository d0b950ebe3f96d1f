/*
 * Serves as the launcher screen for the keyboard. It starts the SimpleIME_Sindhi service, reports
 * whether that input method is enabled, and wires buttons to the system input-method settings, the
 * input-method picker, the theme screen, the Settings activity, and share, store and rate actions.
 * A Google interstitial reloads itself after each close and is shown on enable or theme taps when
 * ready. A Facebook interstitial is rebuilt after every Settings tap, and a native banner is added
 * to layoutAds once it loads. The enabled check runs in onCreate and again on every resume; it
 * sets check_active, which check_btns turns into the enable button's label.
 */
package com.sytenex.sindhikeyboard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Device hashes passed to addTestDevice in requestNewInterstitial, so those devices get test
     * ads; Settings declares the same two values for its banner request.
     */
    public static final String TEST_MOBILE_TOKEN_J7 = "54EBADAE5BABA12A6C5070A4E4F7D638";
    public static final String TEST_MOBILE_TOKEN_S4 = "DA34F59DBD8EFC078F3FA2A6DFD041B2";
    Button enable_btn, start_btn,theme_btn, settings_btn;
    ImageView share_btn,remove_btn,more_btn,rate_btn;
    Context ctx;
    TextView txt;
    Intent service;
    YourPreference yourPreference;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    NativeBannerAd fbNativeBannerAd;
    LinearLayout layoutAds;
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    /**
     * Set to true when this keyboard's id is found among the enabled input methods; check_btns
     * reads it to pick the enable button's text.
     */
    boolean check_active=false;
    int counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener is attached before the first load at the requestNewInterstitial call below,
        // so every close of this instance starts the next load.
        mInterstitialAd=new  com.google.android.gms.ads.InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitialads));
        layoutAds=findViewById(R.id.adsLayout);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so loading here lets isLoaded turn
                // true again before the next enable or theme tap.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
        // This assigns fbInterstitialAd before any button can be tapped; the settings listener
        // uses the field without a null check.
        facebookInterestitialAd();
        facebookBannerAd();
        // The intent is kept in a field so start_btn can stop the running service with the same
        // intent before starting it again.
        service = new Intent(MainActivity.this, SimpleIME_Sindhi.class) ;
        startService(service);
        ctx=MainActivity.this;
        yourPreference = YourPreference.getInstance(ctx);
        enable_btn = findViewById(R.id.enable_btn);
        start_btn = findViewById(R.id.start_btn);
        theme_btn=findViewById(R.id.theme_btn);
        share_btn=findViewById(R.id.share_btn);
        remove_btn=findViewById(R.id.remove_btn);
        more_btn=findViewById(R.id.more_btn);
        rate_btn=findViewById(R.id.rate_btn);
        settings_btn=findViewById(R.id.settings_btn);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent simpleIntent = new Intent(Intent.ACTION_SEND);
                simpleIntent.setType("text/plain");
                simpleIntent.putExtra(Intent.EXTRA_TEXT,"Please install and share: https://play.google.com/store/apps/details?id=com.softmatic.zone.bangla.keyboard");
                startActivity(Intent.createChooser(simpleIntent, "Select"));
            }
        });

        remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this,"To Be Added Very Soon",Toast.LENGTH_SHORT).show();
            }
        });
        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent();
                browserIntent.setAction(Intent.ACTION_VIEW);
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.softmatic.zone.bangla.keyboard"));
                startActivity(browserIntent);
            }
        });
        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        enable_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown only if it has already loaded; nothing waits for a load, so an
                // early tap just opens the input settings.
                ctx.startActivity(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is restarted with a fresh intent, and then the system picker lets
                // the user switch to this keyboard at once.
                stopService(service);
                service = new Intent(MainActivity.this, SimpleIME_Sindhi.class) ;
                startService(service);
                InputMethodManager imeManager = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                // getSystemService can return null, and in that case the tap only restarts the
                // service.
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                }

            }
        });

        theme_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctx.startActivity(new Intent(MainActivity.this,Themes_Keyboard.class));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        settings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready it is shown in place of opening Settings directly; otherwise
                // Settings opens at once. Either way the current instance is dropped and a new one
                // starts loading, so the next tap has its own ad.
                // The listener attaches to the instance that may be shown below, so its dismissal
                // opens Settings.
                fbInterstitialAd.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Intent myintent=new Intent(MainActivity.this,Settings.class);
                        startActivity(myintent);
                        destroyFbInterstitialAd();
                        facebookInterestitialAd();
                    }
                });
                if(fbInterstitialAd.isAdLoaded())
                {
                    fbInterstitialAd.show();
                    destroyFbInterstitialAd();
                    facebookInterestitialAd();
                }
                else
                {
                    Intent myintent=new Intent(MainActivity.this,Settings.class);
                    startActivity(myintent);
                    destroyFbInterstitialAd();
                    facebookInterestitialAd();
                }


            }
        });

        //check if active or not

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The loop stops at the first match. For an enabled list [other IME, this IME], the first
        // pass labels the button "Enable Keyboard" and the second sets check_active and labels it
        // "Keyboard Enabled". With an empty list, the layout's own text stays.
        List<InputMethodInfo> enabledInputMethodList = imm.getEnabledInputMethodList();
        int list_length=enabledInputMethodList.size();
        for(int i=0;i<list_length;i++){
            counter++;
            InputMethodInfo inputMethodInfo = enabledInputMethodList.get(i);
            check_btns();
            // Entries are matched against the IME class's id under the installed package name, so
            // the check holds when APPLICATION_ID is not the source package.
            if (inputMethodInfo.getId().equals(new ComponentName(this, SimpleIME_Sindhi.class).flattenToShortString())) {
                check_active = true;
                check_btns();
                break;
            } else {
                continue;
            }
        }
    }
    /**
     * Both scans call this once per entry examined, so the label matches check_active after every
     * step.
     */
    public void check_btns(){
        if (check_active) {
            enable_btn.setText("Keyboard Enabled");
        } else {
            enable_btn.setText("Enable Keyboard");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the onCreate scan so that returning from the input settings screen after
        // enabling the keyboard updates the label without recreating the activity.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethodList = imm.getEnabledInputMethodList();
        int list_length=enabledInputMethodList.size();
        for(int i=0;i<list_length;i++){
            counter++;
            InputMethodInfo inputMethodInfo = enabledInputMethodList.get(i);
            check_btns();
            if (inputMethodInfo.getId().equals(new ComponentName(this, SimpleIME_Sindhi.class).flattenToShortString())) {
                check_active = true;
                check_btns();
                break;
            } else {
                continue;
            }
        }
    }
    /**
     * Each call builds a new request and loads it into the same mInterstitialAd instance, which
     * was set up in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(TEST_MOBILE_TOKEN_J7)
                .addTestDevice(TEST_MOBILE_TOKEN_S4)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are null-checked because onDestroy frees whichever ad objects exist at that
        // moment.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        if(fbNativeBannerAd!=null)
        {
            fbNativeBannerAd.destroy();
        }
    }

    private void facebookBannerAd() {


        // Instantiate a NativeBannerAd object.
        fbNativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        // The listener only logs events, except onAdLoaded, which puts the ad on screen.
        fbNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.d("ads_debug", "Native ad downloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.d("ads_debug", "Native ad error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("ads_debug", "Native ad loaded");
                // Render the native banner ad and add it to the container
                View adView = NativeBannerAdView.render(MainActivity.this, fbNativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                // The rendered 100-dp-high template view is appended to layoutAds each time this
                // callback fires.
                layoutAds.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("ads_debug", "Native ad clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("ads_debug", "Native ad impression");
            }
        });

        // load the ad
        fbNativeBannerAd.loadAd();
    }

    /**
     * Replaces the field with a new instance and starts its load. isAdLoaded stays false until
     * that finishes, so a Settings tap in between opens Settings directly.
     */
    private void facebookInterestitialAd() {
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Load a new interstitial.
        fbInterstitialAd.loadAd();
    }

    /**
     * Only drops the reference; each caller calls facebookInterestitialAd right after, so the
     * field is filled again before the next tap.
     */
    private void destroyFbInterstitialAd() {
        fbInterstitialAd = null;
    }
}

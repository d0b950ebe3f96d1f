/*
 * Settings screen with three switches for key popup, sound and vibration, kept in step with
 * YourPreference. On create it loads a banner ad and reads each stored flag under its key ("pop",
 * "sound", "vib") to set the switch's starting state. It then attaches listeners that write every
 * change back under the same key. The listeners are attached after the initial setChecked calls,
 * so restoring the saved state triggers no write.
 */
package com.sytenex.sindhikeyboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Settings extends AppCompatActivity {

    public static final String TEST_MOBILE_TOKEN_J7 = "54EBADAE5BABA12A6C5070A4E4F7D638";
    public static final String TEST_MOBILE_TOKEN_S4 = "DA34F59DBD8EFC078F3FA2A6DFD041B2";
    Switch pop_key,sound_key,vibrate_key;
    YourPreference yourPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The ads SDK is initialized with the id from resources before the banner below makes its
        // first request.
        MobileAds.initialize(this,getResources().getString(R.string.banner_adid));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(TEST_MOBILE_TOKEN_J7)
                .addTestDevice(TEST_MOBILE_TOKEN_S4)
                .build();
        mAdView.loadAd(adRequest);

        pop_key= findViewById(R.id.pop_key);
        sound_key=findViewById(R.id.sound_key);
        vibrate_key=findViewById(R.id.vibrate_key);
        yourPreference = YourPreference.getInstance(Settings.this);
        // The getter returns a boolean, so one of the two branches always runs; the effect is
        // setChecked with the stored value, read twice when it is false.
        if(yourPreference.get_pop("pop")==true){
            pop_key.setChecked(true);
        }
        else if(yourPreference.get_pop("pop")==false){
            pop_key.setChecked(false);
        }
        if(yourPreference.get_sound("sound")==true){
            sound_key.setChecked(true);
        }
        else if(yourPreference.get_sound("sound")==false){
            sound_key.setChecked(false);
        }
        if(yourPreference.get_viberate("vib")==true){
            vibrate_key.setChecked(true);
        }
        else if(yourPreference.get_viberate("vib")==false){
            vibrate_key.setChecked(false);
        }

        pop_key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, using the same key the read above uses, so the
                // switch shows this value the next time the screen opens.
                if (isChecked) {
                    yourPreference.set_pop("pop",true);
                } else {
                    yourPreference.set_pop("pop",false);
                }

            }
        });

        sound_key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yourPreference.set_sound("sound",true);
                } else {
                    yourPreference.set_sound("sound",false);
                }

            }
        });

        vibrate_key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yourPreference.set_viberate("vib",true);
                } else {
                    yourPreference.set_viberate("vib",false);
                }

            }
        });

    }
}

package com.sytenex.sindhikeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the splash layout for _splashTime milliseconds, then opens MainActivity.
 */
public class Splash extends AppCompatActivity {

    public int touch = 0;
    protected int _splashTime = 3000;

    private Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashThread = new Thread() {
            @Override
            public void run() {

                try {

                    sleep(_splashTime);

                } catch (Exception e) {

                } finally {

                    // Runs in finally, so MainActivity opens even if the sleep is interrupted, but
                    // not once the splash was left or is being recreated by a rotation.
                    if (!isFinishing() && !isChangingConfigurations()) {
                        finish();

                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                    }
                }
            }
        };
        splashThread.start();
    }
}

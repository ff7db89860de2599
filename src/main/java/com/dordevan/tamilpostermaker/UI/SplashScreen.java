/*
 * Shows the splash layout at launch. It picks a splash helper by API level and applies that
 * helper's theme before inflating. It then checks that the layout holds the required ImageView and
 * ProgressBar before calling setContentView. On API 33 and up it starts LandingPage at once and
 * finishes; below that it posts a DispatchRunnable to run after splashDelayMillis.
 */
package com.dordevan.tamilpostermaker.UI;

import app.listeners.MultiTaskCallback;
import app.listeners.DispatchRunnable;

import app.auth.TaggedHolder;

import app.splash2.SplashScreenController;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.tamilpostermaker.R;

import androidx.viewbinding.ViewBindings;

public final class SplashScreen extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public final int splashDelayMillis = 700;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int sdkInt = Build.VERSION.SDK_INT;
        TaggedHolder splashScreen;
        // API 31 and above get SplashScreenController, and older versions get TaggedHolder; both
        // are used only through the TaggedHolder calls below.
        if (sdkInt >= 31) {
            splashScreen = new SplashScreenController(this);
        } else {
            splashScreen = new TaggedHolder(this);
        }
        splashScreen.applySplashTheme();

        View view = getLayoutInflater()
                .inflate(R.layout.activity_splash_screen, null, false);
        // missingId follows the lookup in progress, so an absent view makes the exception name the
        // ID that failed; it moves to the second ID only after the first view is found.
        int missingId = 2131362299;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131362299) != null) {
            missingId = 2131362529;
            if ((ProgressBar) ViewBindings.findChildViewById(view, 2131362529) != null) {
                setContentView((ConstraintLayout) view);

                // On API 33+ the landing page is opened at once, without the delay
                if (sdkInt >= 33) {
                    splashScreen.attachPreDrawListener(
                            new MultiTaskCallback(0)
                    );
                    startActivity(new Intent(getApplicationContext(), LandingPage.class));
                    finish();
                    return;
                }
                // The no-argument Handler binds to the Looper of the current thread, here the main
                // thread during onCreate, so the runnable runs on the UI thread 700 ms later.
                new Handler().postDelayed(
                        new DispatchRunnable(this, 1),
                        (long) splashDelayMillis
                );
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

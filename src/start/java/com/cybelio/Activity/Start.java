/*
 * Starts the polling service, asks the package manager for the launch intent of the app's package,
 * and loads the class that intent names. It then takes that activity through create, start, resume
 * and visible with setup(). Finally it walks the window's decor view depth first and prints every
 * shown text.
 */
package com.cybelio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pollingservice.PollingService;

/**
 * The app's start as its host runs it: with the polling service stand-in running, launches the
 * manifest's launcher activity from a launcher intent and prints the texts its screen shows.
 * Run by the README's start command only; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        PollingService.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cybelio.Activity");
        // asSubclass throws ClassCastException if the launcher entry is not an Activity.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(activity, launcher).setup().get().getWindow().getDecorView();
        System.out.println("Started " + activity.getSimpleName() + "; its screen shows:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any of its ancestors is hidden, so texts of gone views
        // stay out. Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Starts the app as Android would, under Robolectric. The launcher activity named in the manifest
 * is found through the package manager's launch intent, run through its lifecycle, and its posted
 * work is drained. Then the application and launcher class names and the three texts of the latest
 * dialog are printed; nothing is asserted.
 */
package com.zenlanor.hcrzzyc2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the application from the manifest, then its launcher activity, as Android starts
 * them; prints what the screen shows. Run it with: mvn -B test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loading the class by name follows whichever activity the manifest names, and asSubclass
        // throws if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + activity.getClass().getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // These are the consent dialog's message, agree and refuse views, so a dialog must have
        // been shown; with none, getLatestDialog gives null.
        for (int id : new int[]{R.id.pri_alert_dialog_message, R.id.pri_alert_dialog_yes, R.id.pri_alert_dialog_pri}) {
            System.out.println("[" + ((TextView) dialog.findViewById(id)).getText() + "]");
        }
    }
}

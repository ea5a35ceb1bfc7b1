package com.dorleria.codec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs RemoteDialog as a host app would, with Robolectric as the host:
 * mvn -q test -Dtest=RemoteDialogExample -Dconfig.url=http://127.0.0.1:8000/config.json
 * It prints each dialog and toast that the config served there brings.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDialogExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteDialog.configUrl = System.getProperty("config.url");
        RemoteDialog.showDialog(activity);

        // The fetch runs on its own thread and posts what it shows to the main looper: run that
        // looper until the first dialog or toast, then a moment more for the ones posted after it.
        int dialogs = 0;
        int toasts = 0;
        long end = System.currentTimeMillis() + 12000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (; dialogs < shown.size(); dialogs++) {
                print((AlertDialog) shown.get(dialogs));
            }
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (dialogs + toasts > 0) {
                end = Math.min(end, System.currentTimeMillis() + 500);
            }
        }
    }

    private static void print(AlertDialog dialog) {
        System.out.println("dialog: " + shadowOf(dialog).getTitle());
        System.out.println("  message: " + shadowOf(dialog).getMessage());
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        for (int w : which) {
            Button button = dialog.getButton(w);
            if (button != null && button.isShown()) {
                System.out.println("  button: " + button.getText());
            }
        }
    }
}

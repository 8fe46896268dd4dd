package com.soldanix.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the live tests: the app's own AlertDialogBuilder dialogs and started screens. */
final class LiveTestSupport {
    private LiveTestSupport() {
    }

    /** Idles the main looper until done holds (10 s at most), as a request's answer arrives. */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Idles the main looper until late answers (a second load) have arrived too: no request is in flight. */
    static void settle() throws Exception {
        await(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
    }

    /** Message text of the latest AlertDialogBuilder dialog (null while the latest is another kind). */
    static String dialogMessage() {
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null ? null : (TextView) d.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString().trim();
    }

    /** Taps the positive button of the latest AlertDialogBuilder dialog. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        View pos = d.findViewById(R.id.btn_pos);
        pos.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Class name of the next activity the app started, or null. */
    static String nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }
}

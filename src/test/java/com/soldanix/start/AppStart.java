package com.soldanix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.soldanix.testing.AppServer;

/**
 * The start command: plays the host's part, like `am start`. Starts the launcher, or the activity
 * named by -Dstart.activity, or the one whose intent filter takes -Dstart.data (a deep link), with extras from -Dstart.extras (k=v;n:int=5;f:bool=true), with the stand-in server
 * started first and the app's host settings pointed at it; grants the permissions a
 * user would grant, follows the activities it starts, then prints the screen it lands on (class and
 * visible texts) and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppStart {
    static final String LAUNCHER = "com.soldanix.other.InitializeActivity";

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START application " + app.getClass().getName() + " created");
        System.out.println("START stand-in server on " + AppServer.start(app).host());
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent();
        String data = System.getProperty("start.data");
        if (data != null) {
            // Like `am start -a VIEW -d URI`: the manifest's intent filters pick the screen.
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(data));
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, System.getProperty("start.activity",
                    info == null ? LAUNCHER : info.activityInfo.name));
        } else {
            intent.setClassName(app, System.getProperty("start.activity", LAUNCHER));
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        // The launcher runs twice by default, as a new user starts the app and then starts it again.
        int runs = Integer.getInteger("start.runs", System.getProperty("start.activity") == null && data == null ? 2 : 1);
        for (int run = 1; run <= runs; run++) {
            System.out.println("START run " + run);
            Activity activity = launch(new Intent(intent));
            for (int hops = 0; hops < 8; hops++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                System.out.println("START " + activity.getClass().getName() + " -> " + next.getComponent().getClassName());
                activity = launch(next);
            }
            report(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the stand-in answers on its own threads: a second of real time for the replies
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("SCREEN " + activity.getClass().getName());
        for (String t : texts) System.out.println("  text: " + t);
        // a dialog shown over the screen (update offer, rating, prompts)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> lines = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), lines);
            System.out.println("DIALOG");
            for (String t : lines) System.out.println("  text: " + t);
        }
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getAbsolutePath());
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}

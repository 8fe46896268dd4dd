/*
 * A started service that owns one FloatWindowManager and drives it through start commands. Callers
 * use the static open and close helpers, which start the service with an intent carrying a COMMAND
 * extra; open also passes name, tx and lid. onStartCommand creates the manager on first use, then
 * shows or hides the card. Because each request arrives as a new start command on the same running
 * service, a close acts on the card an earlier open showed.
 */
package com.soldanix.live.floatingwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * 用来展示悬浮对象的
 */

public class FloatService extends Service {
    /**
     * Created lazily and kept for the life of the service so hide reaches the view that show
     * added.
     */
    FloatWindowManager floatWindow;

    public static void open(Context context, String name,String tx, String lid) {
        Intent intent = new Intent(context, FloatService.class);
        intent.putExtra("name", name);
        intent.putExtra("tx", tx);
        intent.putExtra("lid", lid);
        intent.putExtra(EXTRA_COMMAND, COMMAND_OPEN);
        context.startService(intent);
    }

    public static void close(Context context) {
        Intent intent = new Intent(context, FloatService.class);
        intent.putExtra(EXTRA_COMMAND, COMMAND_CLOSE);
        context.startService(intent);
    }

    public static final String EXTRA_COMMAND = "COMMAND";

    public static final String COMMAND_OPEN = "COMMAND_OPEN";
    public static final String COMMAND_CLOSE = "COMMAND_CLOSE";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service is controlled only through startService.
        return null;
    }

    private void ensureFloatWindow() {
        if (floatWindow == null) {
            floatWindow = new FloatWindowManager(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            ensureFloatWindow();
            String command = intent.getStringExtra(EXTRA_COMMAND);
            // An intent with no command, or an unknown one, only ensures the manager exists and
            // changes nothing on screen.
            if (!TextUtils.isEmpty(command)) {
                switch (command) {
                    case COMMAND_OPEN:
                        String name = intent.getStringExtra("name");
                        String tx = intent.getStringExtra("tx");
                        String lid = intent.getStringExtra("lid");
                        floatWindow.show(name,tx,lid);
                        break;
                    case COMMAND_CLOSE:
                        floatWindow.hide();
                        break;
                }
            }
        } catch (Exception e) {
            // Failures while reading the intent or showing or hiding are printed, not thrown, so
            // the start command still completes.
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}

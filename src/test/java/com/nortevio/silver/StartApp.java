package com.nortevio.silver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import localbackend.LocalBackend;
import localbackend.QuoteBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): the app as Android starts it, under Robolectric. The Application of
 * the manifest is created, and the manifest's content providers, then the launcher activity (or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,...) is started and left to run; -Dstart.tap=TEXT,... then taps, one after
 * the other, the shown view with that text (or the clickable view around it), each followed by the same
 * run (-Dstart.qualifiers=w360dp-h780dp sets the screen); the activity it reaches is saved as
 * target/start.png and its view tree printed (a dialog shown over it is tapped first, printed and drawn over it). The app's servers are the stand-ins in stubs/localbackend,
 * answering from -Dstart.data=FOLDER (default: an empty folder, so every request gets 404).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void servers() throws Exception {
        File data = new File(System.getProperty("start.data", "target/start-data"));
        data.mkdirs();
        LocalBackend http = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", new QuoteBackend(data, http, 0).start().url());
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        if (!System.getProperty("start.qualifiers", "").isEmpty()) {
            RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers"));
        }
        // Android creates the manifest's content providers when the process starts (e.g. the app's database
        // provider, which sets up ActiveAndroid); Robolectric only when one is asked for.
        for (android.content.pm.ProviderInfo provider : context.getPackageManager().getPackageInfo(
                context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]).close();
        }
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                System.out.println("start: the manifest names no launcher activity; application "
                        + context.getClass().getName() + " started");
                return;
            }
        } else {
            intent = new Intent(context, Class.forName(name));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity current = run(controller.get());
        for (String text : System.getProperty("start.tap", "").split(",")) {
            if (!text.isEmpty()) {
                View view = dialog() == null ? null : find(dialog().getWindow().getDecorView(), text);
                view = view != null ? view : find(current.getWindow().getDecorView(), text);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println("start: tap " + text + (view == null ? ": not shown" : ""));
                if (view != null) {
                    view.performClick();
                    current = run(current);
                }
            }
        }
        View root = current.getWindow().getDecorView();
        System.out.println("start: reached " + current.getClass().getName());
        print(root, "");
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            print(window, "dialog ");
            int gravity = dialog().getWindow().getAttributes().gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            canvas.drawColor(0x99000000);
            canvas.translate((w - window.getWidth()) / 2f, gravity == android.view.Gravity.TOP ? 0
                    : gravity == android.view.Gravity.BOTTOM ? h - window.getHeight() : (h - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File out = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("start: screenshot " + out.getAbsolutePath());
    }

    /** Leaves the app to run for start.seconds, following each activity it starts; returns the last one. */
    private static Activity run(Activity current) throws Exception {
        long seconds = Long.getLong("start.seconds", 5);
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100); // the servers answer on their own threads, in real time
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("start: " + current.getClass().getName() + " -> " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(nextCls, next).setup().get();
            }
        }
        return current;
    }

    /** The last dialog shown and still showing, or null. */
    private static android.app.Dialog dialog() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The first shown TextView whose text is text. */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String gone = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getName() + id + text + gone + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Runs one app screen under Robolectric as a launcher rather than a check. System properties
 * choose the screen, may put text into its first EditText, and may click a view given by resource
 * name. The main looper is then run until it settles, and the decor view is laid out at its
 * current size. Its shown texts and the latest toast are printed, and the view is drawn into a
 * PNG. Text is typed before the click, and measuring and drawing wait until after the looper work,
 * so the output shows the state the click leads to.
 */
package com.zenvira.aiamtalk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvira.aiamtalk.stub.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: runs the real app under Robolectric (the host), not a test.
 * mvn -B test -Dtest=Launch [-Dscreen=ClassName] [-Dtype="text for the first EditText"] [-Dpress=view_id]
 * Prints the texts of the visible views and the last toast and writes target/screenshots/<screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        // Every data source gets an empty MediaInfo, so the shadow MediaPlayer can load any sound
        // the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // sounds such as R.raw.click
        String screen = System.getProperty("screen", "MainActivity");
        // An unknown name makes Class.forName throw ClassNotFoundException, and a class that is
        // not an Activity makes asSubclass throw ClassCastException; either one ends the run.
        Class<? extends Activity> cls = Class.forName("com.zenvira.aiamtalk." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        View root = activity.getWindow().getDecorView();
        String type = System.getProperty("type");
        if (type != null) {
            // first returns null when the screen has no EditText, and the typed text is then
            // dropped.
            EditText edit = first(root);
            if (edit != null) edit.setText(type);
        }
        String press = System.getProperty("press");
        if (press != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a device has been up for a while
            // The id is looked up by name at run time; an unknown name gives 0 from getIdentifier
            // and matches no view.
            root.findViewById(activity.getResources().getIdentifier(press, "id", activity.getPackageName())).performClick();
            // Thirty rounds of a real 100 ms sleep, about three seconds in all, give background
            // threads wall-clock time to post their results. Each round's idle then runs whatever
            // they posted.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The decor view is measured at exactly its current size and laid out again, so views
        // changed by the click are positioned before printing and drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        print(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[Toast] " + ShadowToast.getTextOfLatestToast());
        }
        // The bitmap is as large as the decor view, and the white fill shows wherever the views
        // themselves draw nothing.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File out = new File("target/screenshots/" + screen + ".png");
        // The directory is made relative to the working directory; mkdirs does nothing when it
        // already exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Searches depth first in child order and returns the first EditText met, or null if the tree
     * has none.
     */
    private static EditText first(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = first(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        // isShown also checks the ancestors, so a hidden group silences its whole subtree.
        if (!view.isShown()) return;
        // Any TextView subclass with text, such as a Button or EditText, is printed under its own
        // simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

package com.talnonex.marryapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talnonex.marryapp.activity.main.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start (README): the stand-in servers run, Robolectric boots the app from its manifest and the
 * launcher intent opens WelcomeActivity, which (with no stored account) goes on to the landing screen.
 * Prints what that screen shows and saves a screenshot to target/start.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        launch();
        Activity screen = open(MainActivity.class);
        View root = screen.getWindow().getDecorView();
        settle(200);
        List<String> texts = texts(root);
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows: " + texts);

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(texts.size() >= 3);
    }
}

package com.zalleto.recorder;


import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalleto.recorder.app.App;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
/**
 * Starts the app as the host does (App, then the manifest's launcher activity) and shows each
 * screen it reaches: its texts on stdout and a PNG in target/screens. Run:
 * mvn -q test -Dtest=ShowApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp extends AppTestBase {

    @Test
    public void show() throws Exception {
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity screen = start(launch);
        show(screen);
        idle(4000);
        for (Intent next = nextStarted(screen); next != null; next = nextStarted(screen)) {
            screen = start(next);
            waitFor(() -> true);
            show(screen);
        }
    }

    private static void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===\n" + screenText(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

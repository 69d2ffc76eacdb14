package com.acme.thatsmenfp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do (README: "Start the app"): SplashActivity, its animation, then each
 * screen it opens by itself; prints the screen that stays, its visible texts, and saves a screenshot
 * (target/screen.png, or -Dscreen=path).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            Screens.settle(hop == 0 ? 2000 : 3000);
            if (!screen.isFinishing()) break;
            Activity next = Screens.next(screen);
            if (next == null) break;
            screen = next;
        }
        Screens.settle(1000);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Screens.texts(screen)) System.out.println("  " + text);
        String path = System.getProperty("screen", "target/screen.png");
        Screens.screenshot(screen, path);
        System.out.println("Screenshot: " + path);
    }
}

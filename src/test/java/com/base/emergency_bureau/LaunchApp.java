/*
 * Starts the app under Robolectric at whatever activity the package manager reports as the
 * launcher. It then prints the server's base URL, the activity's class and an indented tree of the
 * visible views on its screen. The launch method does the lookup and startup, and print walks the
 * view hierarchy recursively, going two spaces deeper per level.
 */
package com.base.emergency_bureau;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: runs the server stand-in, launches the manifest's launcher activity and prints what is
 * on its screen. Run by the README's start command.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the intent of the manifest's launcher activity, and its
        // component carries the class name that is loaded below.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("server stand-in: " + server.baseUrl());
        System.out.println("screen: " + activity.getClass().getName());
        // Printing starts at android.R.id.content, which holds only the app's own layout and
        // leaves out the window decor.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id report View.NO_ID (-1), so only views with a positive id get a
        // resource name looked up.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                + (((TextView) view).getHint() != null ? " hint \"" + ((TextView) view).getHint() + "\"" : "") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

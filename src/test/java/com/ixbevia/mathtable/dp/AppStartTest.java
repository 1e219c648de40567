/*
 * Checks that the app starts at the start screen. The application object must be
 * FireBaseInitializeApp, and exactly one launcher activity must resolve. That activity is opened
 * with the launcher intent and cast to StartActivity, so a different launcher class fails the
 * test. The visible view tree is printed for inspection, and four start-screen views are checked
 * as shown.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the manifest's launcher activity and prints what its screen shows. */
    @Test
    public void launcherOpensStartScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FireBaseInitializeApp);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        // The class name comes from the resolved manifest entry, not from StartActivity directly,
        // so the test follows whatever the manifest marks as launcher.
        Class<?> screen = Class.forName(found.get(0).activityInfo.name);
        StartActivity start = (StartActivity) Screens.open(screen.asSubclass(StartActivity.class), launcher);

        View root = start.findViewById(android.R.id.content);
        print(root, "");
        assertTrue(start.findViewById(R.id.table_rel).isShown());
        assertTrue(start.findViewById(R.id.start_img_settings).isShown());
        assertTrue(start.findViewById(R.id.img_info).isShown());
        assertEquals("Start Learning", ((TextView) start.findViewById(R.id.start_learning)).getText().toString());
    }

    /**
     * Walks the view tree depth first, indenting two spaces per level and printing the class, the
     * resource entry name and any TextView text.
     */
    private static void print(View view, String indent) {
        // A view that is not VISIBLE ends its whole branch, so the children of a GONE layout are
        // never printed, even if they are themselves visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are skipped but their children are still walked, so
        // unnamed containers only add indentation.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

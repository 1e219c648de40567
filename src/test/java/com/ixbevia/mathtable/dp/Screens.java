/*
 * Drives the app's screens under Robolectric the way a device would. open builds an activity, runs
 * it through setup and then drains the main looper, and each click, tap and pick also ends with
 * idle, so work they post (a started activity, a toast) has run before the test checks. next works
 * with open: it takes the intent the earlier screen started and builds the expected screen from
 * that intent. setOnline and setPlayStoreInstall change what the shadowed connectivity service and
 * package manager report.
 */
package com.ixbevia.mathtable.dp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: open screens as the app opens them, and set what the device reports. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, and idle then runs what the
        // activity posted while starting.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the given activity started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the activity
        // started after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null means nothing was started, and the full class names are compared, so a different
        // screen fails here instead of being opened as the expected class.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // The screen is built from the very intent that was started, so its extras, such as the
        // table number a grid tap adds, reach the new screen.
        return open(expected, intent);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // performClick runs the listener at once, and idle then runs anything the listener posted.
        view.performClick();
        idle();
    }

    /** The text of view textId in each row of the list, bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A holder is created and bound for every adapter position instead of reading laid-out
        // children, so rows that are off screen are included; a 100-item grid gives 100 strings.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            rows.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Picks an item from a MaterialSpinner's drop-down, as a user does. */
    static void pick(MaterialSpinner spinner, String item) {
        int index = spinner.getItems().indexOf(item);
        int selected = spinner.getSelectedIndex();
        spinner.expand();
        ListView dropDown = spinner.getListView();
        // The drop-down positions are taken to skip the item already selected, so later items move
        // up one: with items 10, 20, 30 and 10 selected, picking 30 (index 2) clicks position 1,
        // while picking an item before the selected one keeps its index.
        int position = index > selected ? index - 1 : index;
        dropDown.performItemClick(null, position, position);
        idle();
    }

    static int imageOf(ImageView view) {
        // Gives the drawable resource id the image was created from, so tests compare it with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A finger tap on a child of the list. */
    static void tap(RecyclerView list, View child) {
        // Left and top are relative to the list, so this is the child's centre in the coordinates
        // the list's touch events use.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart go through dispatchTouchEvent, so touch
        // listeners on the list see a tap, which performClick on the child would bypass.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void idle() {
        // Runs the tasks due at the current looper time without moving the clock, so delayed posts
        // stay queued until a test advances time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // New capabilities carry no transport, so going offline leaves the active network with
        // none.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // The capabilities are attached to whatever network the manager reports as active.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static void setPlayStoreInstall() {
        Context context = RuntimeEnvironment.getApplication();
        // After this, the package manager names that installer package as the one that installed
        // this app.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
    }
}

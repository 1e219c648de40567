/*
 * Checks the path from the start screen to a multiplication table. It covers the notification
 * request and its denial dialog, choosing a table from the 100-cell grid or by typed number, and
 * the table screen's rows, range spinners and stored stars. Table screens are opened directly with
 * string extras no, start and limit. Rows are read through Screens.rows, which binds every adapter
 * position, so rows off screen count too. Answers to permission request 112 are fed in by hand.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    /**
     * One array serves both as the request result's permissions and as the expected request.
     */
    private static final String[] NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};

    private static TableRecordsActivity openTable(String no, String start, String limit) {
        Intent intent = new Intent().putExtra("no", no).putExtra("start", start).putExtra("limit", limit);
        return Screens.open(TableRecordsActivity.class, intent);
    }

    private static List<String> rows(TableRecordsActivity table) {
        return Screens.rows((RecyclerView) table.findViewById(R.id.table_detail), R.id.table_no);
    }

    @Test
    public void startButtonAsksForNotificationsThenOpensTableTypes() {
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        Screens.click(start, R.id.table_rel);
        // Clicking start must ask for exactly the notification permission.
        assertEquals(Arrays.asList(NOTIFICATIONS),
                Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions));

        start.onRequestPermissionsResult(112, NOTIFICATIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.next(start, TableTypeActivity.class);
    }

    @Test
    public void deniedNotificationsOfferTheAppSettings() {
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        Screens.click(start, R.id.table_rel);
        // Permission request 112 is denied.
        start.onRequestPermissionsResult(112, NOTIFICATIONS, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The permission request itself is recorded as a started activity, and reading it here
        // removes it so the next read sees the settings intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());

        // Yes must open this package's app-details settings and close the dialog.
        Screens.click(dialog.findViewById(R.id.dialog_conform_btn_yes));
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.ixbevia.mathtable.dp", settings.getData().toString());
        assertFalse(dialog.isShowing());

        Screens.click(start, R.id.table_rel);
        start.onRequestPermissionsResult(112, NOTIFICATIONS, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog second = ShadowDialog.getLatestDialog();
        // No closes a second dialog and leaves no started intent behind.
        Screens.click(second.findViewById(R.id.dialog_conform_btn_no));
        assertFalse(second.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Once the platform says a rationale should be shown, a click goes to the table types
        // screen without any answer being fed in.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFICATIONS[0], true);
        Screens.click(start, R.id.table_rel);
        Screens.next(start, TableTypeActivity.class);
    }

    @Test
    public void gridTapOpensThatTableFromOneToTen() {
        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        Screens.click(types, R.id.one_to_hundred_rel);
        TableNoActivity grid = Screens.next(types, TableNoActivity.class);
        RecyclerView list = grid.findViewById(R.id.Custom_date_time);
        // The grid has 100 cells.
        assertEquals(100, list.getAdapter().getItemCount());

        // Position 6 is scrolled into view and laid out so its holder exists; a tap on it opens
        // table 7, since positions start at 0.
        list.scrollToPosition(6);
        Screens.idle();
        Screens.tap(list, list.findViewHolderForAdapterPosition(6).itemView);
        TableRecordsActivity table = Screens.next(grid, TableRecordsActivity.class);

        List<String> rows = rows(table);
        // The default range gives 10 rows, from 7 x 1 = 7 to 7 x 10 = 70.
        assertEquals(10, rows.size());
        assertEquals("7 x 1 = 7", rows.get(0));
        assertEquals("7 x 10 = 70", rows.get(9));
    }

    @Test
    public void typedNumberOpensThatTableAndEmptyOrZeroIsRefused() {
        TableNoActivity grid = Screens.open(TableNoActivity.class, new Intent());
        EditText number = grid.findViewById(R.id.No_Edit_Text);

        // Empty input and 0 are refused with different toasts, and neither starts a screen.
        Screens.click(grid, R.id.next_btn);
        assertEquals("Please Enter Table no between 1 to 99!", ShadowToast.getTextOfLatestToast());
        number.setText("0");
        Screens.click(grid, R.id.next_btn);
        assertEquals("Enter value between 1 to 99!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());

        number.setText("12");
        Screens.click(grid, R.id.next_btn);
        TableRecordsActivity table = Screens.next(grid, TableRecordsActivity.class);
        // 12 opens table 12, whose tenth row is 12 x 10 = 120, and the field is emptied after the
        // click.
        assertEquals("12 x 10 = 120", rows(table).get(9));
        assertEquals("", number.getText().toString());
    }

    @Test
    public void firstPickOfEachSpinnerChangesTheRange() {
        TableRecordsActivity table = openTable("7", "1", "10");
        // Raising the limit from 10 to 20 gives rows 1 to 20.
        Screens.pick((MaterialSpinner) table.findViewById(R.id.spinner), "20");
        List<String> rows = rows(table);
        assertEquals(20, rows.size());
        assertEquals("7 x 20 = 140", rows.get(19));

        // A start of 5 then leaves rows 5 to 20, which is 20 - 5 + 1 = 16 rows.
        Screens.pick((MaterialSpinner) table.findViewById(R.id.start_spinner), "5");
        rows = rows(table);
        assertEquals(16, rows.size());
        assertEquals("7 x 5 = 35", rows.get(0));
    }

    @Test
    public void startNotBelowTheLimitIsRefusedAndRowsStay() {
        TableRecordsActivity table = openTable("3", "1", "10");
        // A start of 15 above the limit of 10 is refused, and the 10 rows stay.
        Screens.pick((MaterialSpinner) table.findViewById(R.id.start_spinner), "15");
        assertEquals("Can't Select higher value then limit!", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(table).size());

        table = openTable("3", "30", "40");
        // For rows 30 to 40, a limit of 25 below the start is refused, and rows 30 to 40 (11 rows)
        // stay.
        Screens.pick((MaterialSpinner) table.findViewById(R.id.spinner), "25");
        assertEquals("Can't Select Lower value then Start!", ShadowToast.getTextOfLatestToast());
        assertEquals("3 x 30 = 90", rows(table).get(0));
        assertEquals(11, rows(table).size());
    }

    @Test
    public void storedStarsShowOnTheTable() {
        // A value of 3 is stored for table 4 before the screen opens, so stars 1 to 3 must show as
        // selected and stars 4 and 5 as empty.
        new DBHelper(org.robolectric.RuntimeEnvironment.getApplication()).STAR_add_DataItem("4", "3");
        TableRecordsActivity table = openTable("4", "1", "10");
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        for (int i = 0; i < stars.length; i++) {
            int expected = i < 3 ? R.drawable.ic_select_star : R.drawable.ic_not_star;
            assertEquals(expected, Screens.imageOf((ImageView) table.findViewById(stars[i])));
        }
    }
}

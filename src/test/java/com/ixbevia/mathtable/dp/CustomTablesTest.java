/*
 * Tests of user-made tables, reached from the table-type screen. The add helper fills the add
 * dialog's three fields and saves it, after which the new table opens at once and is listed. The
 * DBHelper store is used both to seed rows and to check what was written, so each test can start
 * from a known database state.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomTablesTest {

    /**
     * Opens the custom list by the same route a user takes, through the type screen's custom_table
     * button.
     */
    private static MakeCustomTableActivity openCustomTables() {
        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        Screens.click(types, R.id.custom_table);
        return Screens.next(types, MakeCustomTableActivity.class);
    }

    /**
     * Any field left as an empty string is entered blank, which is how the defaults and the
     * missing-number case are tested.
     */
    private static void add(MakeCustomTableActivity custom, String no, String start, String limit) {
        Screens.click(custom, R.id.add_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.table_no)).setText(no);
        ((EditText) dialog.findViewById(R.id.table_start)).setText(start);
        ((EditText) dialog.findViewById(R.id.table_limit)).setText(limit);
        Screens.click(dialog.findViewById(R.id.save_btn));
    }

    private static RecyclerView list(MakeCustomTableActivity custom) {
        return custom.findViewById(R.id.Custom_table_recycler);
    }

    /**
     * Number 9 from 3 to 12 gives ten rows, 3 through 12: row 0 is 9 x 3 = 27 and row 9 is 9 x 12
     * = 108.
     */
    @Test
    public void addedTableIsListedAndOpened() {
        MakeCustomTableActivity custom = openCustomTables();
        assertEquals(View.VISIBLE, custom.findViewById(R.id.no_record_found).getVisibility());

        add(custom, "9", "3", "12");
        TableRecordsActivity table = Screens.next(custom, TableRecordsActivity.class);
        List<String> rows = Screens.rows((RecyclerView) table.findViewById(R.id.table_detail), R.id.table_no);
        assertEquals(10, rows.size());
        assertEquals("9 x 3 = 27", rows.get(0));
        assertEquals("9 x 12 = 108", rows.get(9));

        // The list row shows the table number and the limit as separate text views, each read back
        // per row.
        assertEquals(Arrays.asList("9"), Screens.rows(list(custom), R.id.table_no));
        assertEquals(Arrays.asList("12"), Screens.rows(list(custom), R.id.table_limit));
        assertEquals(View.GONE, custom.findViewById(R.id.no_record_found).getVisibility());
    }

    /**
     * A blank start and limit are stored and passed on as "1" and "10", both in the intent extras
     * and in the listed row.
     */
    @Test
    public void blankStartAndLimitBecomeOneAndTen() {
        MakeCustomTableActivity custom = openCustomTables();
        add(custom, "4", "", "");
        Intent opened = shadowOf(custom).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("start"));
        assertEquals("10", opened.getStringExtra("limit"));
        assertEquals(Arrays.asList("1"), Screens.rows(list(custom), R.id.table_start));
    }

    /**
     * Without a number a toast is shown, nothing opens, and the database stays empty.
     */
    @Test
    public void aTableNeedsItsNumber() {
        MakeCustomTableActivity custom = openCustomTables();
        add(custom, "", "2", "5");
        assertEquals("First set Table number!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(custom).getNextStartedActivity());
        assertTrue(new DBHelper(RuntimeEnvironment.getApplication()).getAllData().isEmpty());
    }

    /**
     * The row seeded straight into the database is listed at position 0; from 5 to 15 there are
     * eleven rows, so index 10 is 11 x 15 = 165.
     */
    @Test
    public void tappedRowOpensItsTable() {
        new DBHelper(RuntimeEnvironment.getApplication()).addDataItem("11", "5", "15");
        MakeCustomTableActivity custom = openCustomTables();
        RecyclerView.ViewHolder row = list(custom).findViewHolderForAdapterPosition(0);
        Screens.click(row.itemView.findViewById(R.id.main_rel));
        TableRecordsActivity table = Screens.next(custom, TableRecordsActivity.class);
        assertEquals("11 x 15 = 165", Screens.rows((RecyclerView) table.findViewById(R.id.table_detail), R.id.table_no).get(10));
    }

    /**
     * The delete button asks first: No_btn closes the dialog and keeps the row, while save_btn in
     * a fresh dialog deletes it from the database and the list, and brings back the no-record
     * view.
     */
    @Test
    public void deleteAsksThenRemovesTheTable() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addDataItem("7", "1", "10");
        MakeCustomTableActivity custom = openCustomTables();

        Screens.click(list(custom).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.click(confirm.findViewById(R.id.No_btn));
        assertFalse(confirm.isShowing());
        assertEquals(1, db.getAllData().size());

        Screens.click(list(custom).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.save_btn));
        assertTrue(db.getAllData().isEmpty());
        assertEquals(0, list(custom).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, custom.findViewById(R.id.no_record_found).getVisibility());
    }
}

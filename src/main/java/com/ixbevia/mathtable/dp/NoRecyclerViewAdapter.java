/*
 * Adapter that shows a list of strings, one per table_no_item row. When the saved language is
 * "hi", each string is rewritten with createnumber, which maps every digit to an entry of
 * AppHelper.hindi_number. The Preferences object is created when views are inflated and read on
 * each bind.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NoRecyclerViewAdapter extends RecyclerView.Adapter<NoRecyclerViewAdapter.ViewHolder> {

    private List<String> data;
    Context mctx;
    Preferences preferences;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    NoRecyclerViewAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept as is, so changes to it show only after the RecyclerView is
        // notified.
        this.data = data;
        mctx = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public NoRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.table_no_item, parent, false);
        // onBindViewHolder reads preferences, which is safe because the RecyclerView creates a
        // holder before binding it.
        preferences = new Preferences(mctx);
        return new NoRecyclerViewAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(NoRecyclerViewAdapter.ViewHolder holder, int position) {
        String text = data.get(position);
        holder.table_no.setText(text);

        // The plain text is set first and then replaced, so any language other than "hi" keeps the
        // original digits.
        if (preferences.getlnguage().equals("hi")) {
            text = createnumber(text);
            holder.table_no.setText(text);
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView table_no;

        ViewHolder(View itemView) {
            super(itemView);
            table_no = itemView.findViewById(R.id.table_no);
        }
    }

    /**
     * Each character must be a digit 0 to 9, since it is used as an index into
     * AppHelper.hindi_number; for example "12" appends entries [1] then [2], and a non-digit such
     * as "-" makes parseInt throw NumberFormatException.
     */
    public String createnumber(String text) {
        StringBuilder eng2hi = new StringBuilder();

        // A single character is looked up directly; longer text is split into one-character
        // pieces.
        if (text.length() == 1) {
            int temp_int = Integer.parseInt(text);
            eng2hi.append(AppHelper.hindi_number[temp_int]);

        } else {
            String digits[] = text.split("");

            for (int i = 0; i < digits.length; i++) {

                // split("") can yield an empty leading piece on some Java versions, so empty
                // pieces are skipped.
                if (!digits[i].equals("")) {
                    String digit = digits[i];

                    int temp_int = Integer.parseInt(digit);

                    eng2hi.append(AppHelper.hindi_number[temp_int]);
                }
            }
        }

        return eng2hi.toString();
    }

}

/*
 * Adapter for a list of test answers, each stored as "question:status:answer", shown as numbered
 * rows. A row whose status is exactly "Correct" gets a tick and hides the answer; any other status
 * shows a cross and the correct answer in brackets. When the saved language is "hi", only the row
 * number is rewritten with the digit mapping in createnumber.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ResultTestAdapter extends RecyclerView.Adapter<ResultTestAdapter.ViewHolder> {

    private List<String> data;
    Context mctx;
    Preferences preferences;
    private LayoutInflater mInflater;

    /**
     * Incremented on every bind of a correct row, so rebinding the same row after scrolling adds
     * to it again.
     */
    int count_ans = 0;

    // data is passed into the constructor
    ResultTestAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data = data;
        mctx = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ResultTestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.result_test_item, parent, false);
        preferences = new Preferences(mctx);
        return new ResultTestAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ResultTestAdapter.ViewHolder holder, int position) {
        String messages = data.get(position);
        // Each item needs at least three parts; for example "5 x 6:Wrong:30" shows "5 x 6", a
        // cross and "(30)", and an item with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = messages.split(":");
        // Row numbers start at 1, so position 0 is shown as "1.".
        int no = position + 1;
        holder.test_no.setText(no + ".");
        holder.test_question.setText(parts[0]);
        holder.correct_ans.setText("(" + parts[2] + ")");

        // The match is exact and case-sensitive; any other status, such as "correct", is shown as
        // wrong.
        if (parts[1].equals("Correct")) {
            holder.correct_ans.setVisibility(View.GONE);
            holder.check_txt.setImageResource(R.drawable.right);

            count_ans++;
        } else {
            holder.correct_ans.setVisibility(View.VISIBLE);
            holder.check_txt.setImageResource(R.drawable.ic_wrong);
        }

        if (preferences.getlnguage().equals("hi")) {
            // The Hindi number replaces the text set above, without the trailing dot.
            String text = no + "";
            text = createnumber(text);
            holder.test_no.setText(text);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView test_question, correct_ans, test_no;
        ImageView check_txt;

        ViewHolder(View itemView) {
            super(itemView);
            test_question = itemView.findViewById(R.id.test_question);
            correct_ans = itemView.findViewById(R.id.correct_ans);
            check_txt = itemView.findViewById(R.id.check_txt);
            test_no = itemView.findViewById(R.id.test_no);
        }
    }

    /**
     * Maps each digit of the number to AppHelper.hindi_number; for example, "10" appends entries
     * [1] then [0]. As in NoRecyclerViewAdapter, empty pieces from split("") are skipped.
     */
    public String createnumber(String text) {
        StringBuilder eng2hi = new StringBuilder();

        // A one-character number is mapped directly; the loop below gives the same result for it.
        if (text.length() == 1) {
            int temp_int = Integer.parseInt(text);
            eng2hi.append(AppHelper.hindi_number[temp_int]);

        } else {
            String digits[] = text.split("");

            for (int i = 0; i < digits.length; i++) {

                String digit = digits[i];
                if (digit.equals("")) {
                    continue;
                }

                // The row numbers passed in are built from position + 1, so every character is a
                // digit and parseInt succeeds.
                int temp_int = Integer.parseInt(digit);

                eng2hi.append(AppHelper.hindi_number[temp_int]);
            }
        }

        return eng2hi.toString();
    }

}

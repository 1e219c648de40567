/*
 * Lists plain strings in a RecyclerView, putting each one into the table_no text of a
 * table_detail_item row; the item count is the list's size.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DetailRecyclerViewAdapter extends RecyclerView.Adapter<DetailRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<String> data;
    Context mctx;
    // data is passed into the constructor
    DetailRecyclerViewAdapter(Context cntx, List<String> data) {
        this.mInflater = LayoutInflater.from(cntx);
        this.data = data;
        this.mctx = cntx;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.table_detail_item, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each entry is shown exactly as given, with no numeral conversion.
        String no = data.get(position);
        holder.table_no.setText(no);
    }
    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView table_no;
        ViewHolder(View itemView) {
            super(itemView);
            table_no = itemView.findViewById(R.id.table_no);
        }
    }
}

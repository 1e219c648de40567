/*
 * Shows saved custom tables in a RecyclerView, one row per CustomeListClass with its no, start and
 * limit, rewritten as Hindi numerals when the stored language is "hi". onCreateViewHolder builds
 * the shared DBHelper, click animation and Preferences that binding and the click handlers later
 * read, so binding relies on a holder having been created first. Tapping a row opens
 * TableRecordsActivity with the row's three values. Tapping its delete icon opens a confirmation
 * dialog; confirming deletes the database row by row_id and asks MakeCustomTableActivity to
 * rebuild its adapter.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<CustomeListClass> data;
    /**
     * mctx is the inflation context and also the Activity used to start TableRecordsActivity and
     * to host dialogs.
     */
    Activity mctx;
    DBHelper db;
    /**
     * Holds only the latest dialog from opendialog; its button listeners dismiss whatever this
     * field refers to at click time.
     */
    Dialog dialog;
    Animation objAnimation;
    Preferences preferences;
    // data is passed into the constructor
    CustomRecyclerViewAdapter(Activity cntx, List<CustomeListClass> data) {
        this.mInflater = LayoutInflater.from(cntx);
        this.data = data;
        this.mctx = cntx;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_table_detail_item, parent, false);
        // These three are re-created for every new holder and shared by all rows; each replacement
        // drops the previous instances.
        db = new DBHelper(mctx);
        objAnimation = AnimationUtils.loadAnimation(mctx, R.anim.viewpush);
        preferences = new Preferences(mctx);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String no = data.get(position).no;
        String start = data.get(position).start;
        String limit = data.get(position).limit;

        holder.table_no.setText(no);
        holder.table_start.setText(start);
        holder.table_limit.setText(limit);

        // Values are first set as stored and then overwritten with Hindi digits, so any other
        // language keeps the original text.
        if (preferences.getlnguage().equals("hi")) {

            String No=createnumber(no);
            String Start=createnumber(start);
            String Limit=createnumber(limit);

            holder.table_no.setText(No);
            holder.table_start.setText(Start);
            holder.table_limit.setText(Limit);
        }

        // The position is kept in the view's tag and read back on click, so a recycled holder's
        // listener uses the position from its latest bind.
        holder.delete_btn.setTag(position);
        holder.delete_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                int pos = (Integer) view.getTag();

                // row_id is the database ID held as text; parseInt throws NumberFormatException if
                // it is not a plain integer.
                int row_id = Integer.parseInt(data.get(pos).row_id);

                opendialog(row_id);
            }
        });
        holder.main_rel.setTag(position);
        holder.main_rel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                int pos = (Integer) view.getTag();

                String no = data.get(pos).no;
                String start = data.get(pos).start;
                String limit = data.get(pos).limit;

                Intent intent= new Intent(mctx, TableRecordsActivity.class);
                // Concatenating with an empty string turns a null field into the text "null"
                // instead of passing null.
                intent.putExtra("no",""+no);
                intent.putExtra("start",""+start);
                intent.putExtra("limit",""+limit);
                mctx.startActivity(intent);
            }
        });
    }
    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView table_no,table_start,table_limit;
        ImageView delete_btn;
        RelativeLayout main_rel;
        ViewHolder(View itemView) {
            super(itemView);
            table_no = itemView.findViewById(R.id.table_no);
            table_start = itemView.findViewById(R.id.table_start);
            table_limit = itemView.findViewById(R.id.table_limit);
            main_rel=itemView.findViewById(R.id.main_rel);
            delete_btn=itemView.findViewById(R.id.delete_btn);
        }
    }

    /**
     * delete is a database row ID, not an adapter position. Confirm deletes that row, refreshes
     * this adapter, calls setadpter with the activity and then dismisses; No only dismisses.
     */
    public void opendialog(final int delete){

        dialog = new Dialog(mctx, R.style.TransparentBackground);
        dialog.setContentView(R.layout.delete_dialog);

        TextView no_btn = dialog.findViewById(R.id.No_btn);
        TextView Save_btn = dialog.findViewById(R.id.save_btn);

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.DeleteDataItem(delete);
                notifyDataSetChanged();
                MakeCustomTableActivity.setadpter(mctx);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    // converts each digit into its Hindi numeral
    public String createnumber(String no) {

        StringBuilder a=new StringBuilder();

        // A single character is parsed and used directly as the index into AppHelper.hindi_number,
        // so "7" appends hindi_number[7].
        if(no.length()==1){

            int g=Integer.parseInt(no);

            a.append(AppHelper.hindi_number[g]);

        }
        else {
            // split("") yields one-character strings, and the check below skips any empty element.
            // For "25" this appends hindi_number[2] and then hindi_number[5]. An empty input gives
            // an empty result, and a non-digit such as "-" throws NumberFormatException.
            String[] sp=no.split("");

            for(int l=0;l<sp.length;l++){

                if(!sp[l].equals("")){
                    int d=Integer.parseInt(sp[l]);

                    a.append(AppHelper.hindi_number[d]);
                }

            }
        }
        return a.toString();
    }
}

/*
 * Shows a list of HistModel entries in a RecyclerView. Each row is inflated from item_list and
 * filled by Holder.setItem with the entry's detail text, its 1-based position, and a right or
 * wrong icon chosen by the answer flag. The constructor keeps the caller's list itself rather than
 * a copy. Changes the caller makes to that list appear only after the adapter is notified.
 */
package dev.game.a4baccarat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.game.a4baccarat.Model.HistModel;
import dev.game.a4baccarat.s02_select_room.Contract;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class AdapterHist  extends RecyclerView.Adapter<AdapterHist.Holder> {
    /**
     * The empty list set here is replaced by whatever the constructor receives, and getItemCount
     * reports that list's size.
     */
    List<HistModel> mlist = new ArrayList<>();
    private String mCurrentLocale;



    private String typeGame;
    private Contract nContract;
    private ArrayList<DataRoom> mDataSet;
    private Context mContext;

    public AdapterHist(ArrayList<HistModel> arrayList, Context context){
        // The list is stored by reference, so the adapter and the caller share the same entries.
        this.mlist = arrayList;
        this.mContext = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.setItem(position);

    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Holder is an inner, non-static class, so setItem reads the adapter's mlist directly when it
     * binds a row.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView detail,pos;
        ImageView answer;

        public Holder(View itemView) {
            super(itemView);
            detail = itemView.findViewById(R.id.tvDetail);
            answer = itemView.findViewById(R.id.tvAnswer);
            pos = itemView.findViewById(R.id.tvPos);

            Log.d(TAG, "Holder: "+typeGame);
        }

        public void setItem(int index) {
            detail.setText(mlist.get(index).detail);
            // The shown number is index plus one, so the first row (index 0) reads 1 and the tenth
            // row reads 10.
            pos.setText("ไม้ : "+(index+1));
            // A true answer shows the rigth drawable and a false one shows wrong, so every bound
            // row gets one of the two icons.
            if(mlist.get(index).answer)
            {
                answer.setImageResource(R.drawable.rigth);

            }else{
                answer.setImageResource(R.drawable.wrong);

            }
        }
    }
}

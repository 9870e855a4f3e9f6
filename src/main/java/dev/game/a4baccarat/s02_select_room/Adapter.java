/*
 * RecyclerView adapter that draws one grid cell per DataRoom, showing its image and a room label.
 * Each cell forwards taps to a Contract callback, passing the room's url string. Inflation happens
 * in onCreateViewHolder, and binding is done by Holder.setItem.
 */
package dev.game.a4baccarat.s02_select_room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dev.game.a4baccarat.DataRoom;
import dev.game.a4baccarat.R;

import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
    /**
     * Stored by reference, not copied, so the item count follows whatever the caller later does to
     * this list.
     */
    private ArrayList<DataRoom> mDataSet;
    private Contract nContract;
    private Context mContext;
    private String mCurrentLocale;
    private String typeGame;

    public Adapter(ArrayList<DataRoom> mDataSet, Contract nContract, Context mContext, String mCurrentLocale, String typeGame,   List<String> mlistImage) {
        this.mDataSet = mDataSet;
        this.nContract = nContract;
        this.mContext = mContext;
        this.mCurrentLocale = mCurrentLocale;
        this.typeGame = typeGame;
        this.mlistImage = mlistImage;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Attaching it
        // here as well would fail when the holder is added.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_choose_room, parent, false);
        return new Holder(view);
    }
    /**
     * Field initializers run before the constructor body, so the list passed to the constructor
     * replaces this empty one.
     */
    List<String> mlistImage = new ArrayList<> ();
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // All binding happens in Holder.setItem. Recycled holders are fully rebound on each call,
        // so nothing from an earlier position is left behind.
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        // Uses the current size of the shared list, so changes to that list must be followed by a
        // notify call before the grid redraws.
        return mDataSet.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView click, img_slot;
        TextView tv_room;

        public Holder(@NonNull View itemView) {
            super(itemView);
            img_slot = itemView.findViewById(R.id.img_slot);
            tv_room = itemView.findViewById(R.id.tv_room);
            Log.d (TAG, "Holder: " + typeGame);
        }

        @SuppressLint("SetTextI18n")
        public void setItem(final int position) {
            img_slot.setImageResource(mDataSet.get(position).image);
            // A new listener is set on every bind, so a recycled holder reports the room at its
            // newest position. The position value is captured when the item is bound.
            img_slot.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nContract.onClick(mDataSet.get(position).url);
                }
            });
            // The label is the Thai word for room followed by the url value, so a url of "3" is
            // shown as ห้อง 3.
            tv_room.setText("ห้อง " +  mDataSet.get(position).url);
        }
    }
}

/*
 * Looks up every room-screen view that outside code touches, once, at construction: the texts, the
 * four recent results, the suggested result and the history list. All fields are final and are
 * never looked up again, so the activity writes to them directly. A missing id leaves its field
 * null instead of failing here.
 */
package dev.game.a4baccarat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.game.a4baccarat.R;

/**
 * Binding of activity_main: the room's texts, the last four results, the suggestion and the
 * history list.
 */
public abstract class ActivityMainBinding extends StaticLayoutBinding {
  public final TextView text;
  public final TextView text1;
  public final TextView textLose;
  public final TextView tvNameRoom;
  public final TextView tvTime;
  public final TextView tvPercent;
  public final TextView tvStack;
  /**
   * pos1 to pos4 hold the four recent results as drawables, and imgResult holds the suggested next
   * result.
   */
  public final ImageView pos1;
  public final ImageView pos2;
  public final ImageView pos3;
  public final ImageView pos4;
  public final ImageView imgResult;
  /**
   * History of suggestion rows; this binding sets neither its adapter nor its layout manager.
   */
  public final RecyclerView recycleView;

  protected ActivityMainBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    text = root.findViewById(R.id.text);
    text1 = root.findViewById(R.id.text1);
    textLose = root.findViewById(R.id.textLose);
    tvNameRoom = root.findViewById(R.id.tvNameRoom);
    tvTime = root.findViewById(R.id.tvTime);
    tvPercent = root.findViewById(R.id.tvPercent);
    tvStack = root.findViewById(R.id.tvStack);
    pos1 = root.findViewById(R.id.pos1);
    pos2 = root.findViewById(R.id.pos2);
    pos3 = root.findViewById(R.id.pos3);
    pos4 = root.findViewById(R.id.pos4);
    imgResult = root.findViewById(R.id.imgResult);
    recycleView = root.findViewById(R.id.recycleView);
  }
}

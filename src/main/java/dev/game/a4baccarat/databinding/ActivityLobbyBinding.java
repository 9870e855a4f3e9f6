package dev.game.a4baccarat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dev.game.a4baccarat.R;

/**
 * Binding of activity_lobby_: the how-to-play area.
 */
public abstract class ActivityLobbyBinding extends ViewDataBinding {
  public final LinearLayout rootHow2;

  protected ActivityLobbyBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    rootHow2 = root.findViewById(R.id.rootHow2);
  }
}

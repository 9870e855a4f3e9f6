/*
 * Holds the lobby layout's root view and, looked up once in the constructor, its how-to-play
 * container, which callers show or hide.
 */
package dev.game.a4baccarat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import dev.game.a4baccarat.R;

/**
 * Binding of activity_lobby_: the how-to-play area.
 */
public abstract class ActivityLobbyBinding extends StaticLayoutBinding {
  public final LinearLayout rootHow2;

  protected ActivityLobbyBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    rootHow2 = root.findViewById(R.id.rootHow2);
  }
}

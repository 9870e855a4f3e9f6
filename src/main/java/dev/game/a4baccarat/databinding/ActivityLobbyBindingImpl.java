/*
 * Concrete lobby binding that the mapper creates; after the parent finds the views, it marks the
 * root view with this binding.
 */
package dev.game.a4baccarat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLobbyBindingImpl extends ActivityLobbyBinding {
  public ActivityLobbyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}

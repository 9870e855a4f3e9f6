/*
 * Concrete room-screen binding that the mapper creates; the views are found first, then the root
 * is marked with this binding.
 */
package dev.game.a4baccarat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}

/*
 * Concrete splash binding that the mapper creates; it only marks the root view with this binding,
 * since the layout binds no views.
 */
package dev.game.a4baccarat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {
  public ActivitySplashScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}

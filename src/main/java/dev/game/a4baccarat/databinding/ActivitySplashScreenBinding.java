package dev.game.a4baccarat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_splash_screen, which binds no views by id.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  protected ActivitySplashScreenBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}

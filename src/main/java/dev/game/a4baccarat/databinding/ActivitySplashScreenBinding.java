package dev.game.a4baccarat.databinding;

import android.view.View;

/**
 * Binding of activity_splash_screen, which binds no views by id.
 */
public abstract class ActivitySplashScreenBinding extends StaticLayoutBinding {
  protected ActivitySplashScreenBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

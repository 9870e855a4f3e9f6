package dev.game.a4baccarat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The layout has no variables and no expressions, so there is nothing to bind or observe.
 */
public class ActivityLobbyBindingImpl extends ActivityLobbyBinding {
  public ActivityLobbyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

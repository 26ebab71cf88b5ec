/*
 * Adapts a ContextHolder to InstanceSupplier, handing back its stored Context on each get call
 * after passing it through CoreUtils.checkNotNull.
 */
package app.splitinstall;

import android.content.Context;

import common.InstanceSupplier;

import helpers.CoreUtils;

public final class ContextProvider implements InstanceSupplier<Context> {

  public final ContextHolder holder;

  public ContextProvider(ContextHolder holder) {
    this.holder = holder;
  }

  @Override
  public final Context get() {
    Context context = this.holder.context;
    CoreUtils.checkNotNull(context);
    return context;
  }
}

/*
 * Dagger 1 binding that builds SomSettings through its constructor. attach asks the linker for the
 * Context binding, getDependencies reports it as a get dependency, and get passes the current
 * Context into a new SomSettings.
 */
package com.valnolia.som.app;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SomSettings$$InjectAdapter extends Binding<SomSettings> implements Provider<SomSettings> {
  private Binding<Context> context;

  public SomSettings$$InjectAdapter() {
    super("com.valnolia.som.app.SomSettings", "members/com.valnolia.som.app.SomSettings", false, SomSettings.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SomSettings.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  /**
   * Constructs a new object on each call rather than caching one.
   */
  @Override public SomSettings get() {
    SomSettings result = new SomSettings(context.get());
    return result;
  }
}

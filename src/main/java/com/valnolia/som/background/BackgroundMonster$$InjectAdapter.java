/*
 * Dagger 1 members injector for BackgroundMonster. With a null provide key it can only fill fields
 * of an existing object and cannot construct one. attach resolves the ConnectivityReceiver and
 * SomSettings bindings, getDependencies registers both as member-injection dependencies, and
 * injectMembers assigns them.
 */
package com.valnolia.som.background;

import com.valnolia.som.app.SomSettings;
import com.valnolia.som.receiver.ConnectivityReceiver;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BackgroundMonster$$InjectAdapter extends Binding<BackgroundMonster> implements MembersInjector<BackgroundMonster> {
  private Binding<ConnectivityReceiver> connectivityReceiver;
  private Binding<SomSettings> somSettings;

  public BackgroundMonster$$InjectAdapter() {
    // The null provide key means the graph cannot supply BackgroundMonster itself. Only
    // inject(object) on an existing instance reaches it.
    super(null, "members/com.valnolia.som.background.BackgroundMonster", false, BackgroundMonster.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    connectivityReceiver = (Binding<ConnectivityReceiver>) linker.requestBinding("com.valnolia.som.receiver.ConnectivityReceiver", BackgroundMonster.class, getClass().getClassLoader());
    somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", BackgroundMonster.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only these two fields are injected, and the location and time-change receivers stay unset
    // here.
    injectMembersBindings.add(connectivityReceiver);
    injectMembersBindings.add(somSettings);
  }

  @Override public void injectMembers(BackgroundMonster object) {
    // Writes the fields directly, so they must stay non-private and visible from this package.
    object.connectivityReceiver = connectivityReceiver.get();
    object.somSettings = somSettings.get();
  }
}

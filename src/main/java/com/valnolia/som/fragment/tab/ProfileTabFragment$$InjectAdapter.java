/*
 * Creates ProfileTabFragment and fills its injected fields for a Dagger 1 object graph. attach
 * must run before get or injectMembers. It looks up the settings binding and the members binding
 * of the base fragment, and injectMembers then uses them to set the settings field and hand the
 * remaining fields to the parent class.
 */
package com.valnolia.som.fragment.tab;

import com.valnolia.som.app.SomSettings;
import com.valnolia.som.fragment.base.SomBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing shared injection from the {@link ProfileTabFragment}
 * element and all its parent elements.
 */
public final class ProfileTabFragment$$InjectAdapter
    extends Binding<ProfileTabFragment>
    implements Provider<ProfileTabFragment>, MembersInjector<ProfileTabFragment> {

  private Binding<SomSettings> somSettings;
  private Binding<SomBaseFragment> supertype;

  public ProfileTabFragment$$InjectAdapter() {
    // The class name is the provide key and the members/ name is the members key, so this adapter
    // can both construct a fragment and inject one that already exists.
    super("com.valnolia.som.fragment.tab.ProfileTabFragment", "members/com.valnolia.som.fragment.tab.ProfileTabFragment", false, ProfileTabFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", ProfileTabFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the injector of SomBaseFragment's own fields, not for a
    // provider of that type.
    supertype =
            (Binding<SomBaseFragment>) linker.requestBinding("members/com.valnolia.som.fragment.base.SomBaseFragment", ProfileTabFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go only into the members-injection set, because the no-argument constructor
    // needs no get dependencies.
    injectMembersBindings.add(somSettings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileTabFragment get() {
    ProfileTabFragment result = new ProfileTabFragment();
    // Each get call builds a new fragment and fills it exactly as injectMembers fills an existing
    // one.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileTabFragment object) {
    // This class's own field is set first and the parent's fields second; both bindings stay null
    // until attach has run.
    object.somSettings = somSettings.get();
    supertype.injectMembers(object);
  }

}

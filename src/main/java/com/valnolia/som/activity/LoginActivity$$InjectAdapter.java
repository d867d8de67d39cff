package com.valnolia.som.activity;

import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomSettings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<LoginActivity> implementation which provides instances of
 * LoginActivity and injects its {@literal @}Inject annotated fields.
 */
public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<SomSettings> somSettings;
  private Binding<SomBaseActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    super("com.valnolia.som.activity.LoginActivity", "members/com.valnolia.som.activity.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", LoginActivity.class, getClass().getClassLoader());
    supertype = (Binding<SomBaseActivity>) linker.requestBinding("members/com.valnolia.som.activity.base.SomBaseActivity", LoginActivity.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Used internally gather all dependencies of the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(somSettings);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of LoginActivity.
   */
  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}Inject annotated fields in the given instance,
   * satisfying the dependencies of all jsr330 bindings.
   */
  @Override
  public void injectMembers(LoginActivity object) {
    object.somSettings = somSettings.get();
    supertype.injectMembers(object);
  }
}

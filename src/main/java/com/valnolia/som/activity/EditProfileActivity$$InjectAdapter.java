/*
 * Injects the activity through Dagger 1. attach resolves the SomSettings binding and the members
 * binding of SomBaseActivity, and attach has to run before get or injectMembers, since both read
 * those fields. get builds a new activity and fills it through injectMembers, which sets
 * somSettings and then hands the same object to the base class injector.
 */
package com.valnolia.som.activity;

import com.valnolia.som.activity.base.SomBaseActivity;
import com.valnolia.som.app.SomSettings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link EditProfileActivity}'s members.
 */
public final class EditProfileActivity$$InjectAdapter extends Binding<EditProfileActivity> implements Provider<EditProfileActivity>, MembersInjector<EditProfileActivity> {

  private Binding<SomSettings> somSettings;
  private Binding<SomBaseActivity> supertype;

  public EditProfileActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call constructs a new
    // EditProfileActivity.
    super("com.valnolia.som.activity.EditProfileActivity", "members/com.valnolia.som.activity.EditProfileActivity", false, EditProfileActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", EditProfileActivity.class, getClass().getClassLoader());
    // The members/ key injects the base class's fields into an existing object and does not
    // construct a SomBaseActivity.
    supertype = (Binding<SomBaseActivity>) linker.requestBinding("members/com.valnolia.som.activity.base.SomBaseActivity", EditProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(somSettings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditProfileActivity get() {
    EditProfileActivity result = new EditProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfileActivity object) {
    object.somSettings = somSettings.get();
    supertype.injectMembers(object);
  }

}

/*
 * Builds a RegisterPart3Fragment and fills its injected fields for Dagger's linker. attach must
 * run before get or injectMembers, because it resolves the Bundle, SomSettings and supertype
 * members bindings that those methods read. get creates the fragment with its no-arg constructor
 * and then calls injectMembers on it.
 */
package com.valnolia.som.fragment.register;

import android.os.Bundle;

import com.valnolia.som.app.SomSettings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegisterPart3Fragment$$InjectAdapter extends Binding<RegisterPart3Fragment>
        implements Provider<RegisterPart3Fragment>, MembersInjector<RegisterPart3Fragment> {

    private Binding<Bundle> bundleAnimation;
    private Binding<SomSettings> somSettings;
    private Binding<RegisterBaseFragment> supertype;

    public RegisterPart3Fragment$$InjectAdapter() {
        // The first key lets the fragment be requested directly, the second asks only for its
        // members, and false makes get build a new instance on every call.
        super("com.valnolia.som.fragment.register.RegisterPart3Fragment", "members/com.valnolia.som.fragment.register.RegisterPart3Fragment", false, RegisterPart3Fragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        bundleAnimation = (Binding<Bundle>) linker.requestBinding("android.os.Bundle", RegisterPart3Fragment.class, getClass().getClassLoader());
        somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", RegisterPart3Fragment.class, getClass().getClassLoader());
        // The "members/" key returns the injector for RegisterBaseFragment's own fields, not a
        // provider, so the superclass fields get filled too.
        supertype = (Binding<RegisterBaseFragment>) linker.requestBinding("members/com.valnolia.som.fragment.register.RegisterBaseFragment", RegisterPart3Fragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor takes no arguments, so every dependency is listed under member injection
        // and getBindings stays empty.
        injectMembersBindings.add(bundleAnimation);
        injectMembersBindings.add(somSettings);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RegisterPart3Fragment get() {
        RegisterPart3Fragment result = new RegisterPart3Fragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RegisterPart3Fragment object) {
        object.bundleAnimation = bundleAnimation.get();
        object.somSettings = somSettings.get();
        // The superclass fields are filled after this class's two fields, on the same instance.
        supertype.injectMembers(object);
    }

}

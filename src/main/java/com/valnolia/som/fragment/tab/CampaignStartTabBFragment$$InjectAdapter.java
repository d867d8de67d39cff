/*
 * Dagger binding that builds CampaignStartTabBFragment and fills its injected fields. The linker
 * calls attach first to resolve bindings for the settings object, the wake lock and the members of
 * EmptyTabFragment. getDependencies then reports all three as members-injection dependencies. get
 * and injectMembers read those bindings, so they may only run after attach.
 */
package com.valnolia.som.fragment.tab;

import android.os.PowerManager;

import com.valnolia.som.app.SomSettings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the fields annotated by {@code @Inject} into the class {@code CampaignStartTabBFragment}
 */
public final class CampaignStartTabBFragment$$InjectAdapter extends Binding<CampaignStartTabBFragment> implements Provider<CampaignStartTabBFragment>, MembersInjector<CampaignStartTabBFragment>
{
	private Binding<SomSettings> somSettings;
	private Binding<PowerManager.WakeLock> wakeLock;
	private Binding<EmptyTabFragment> supertype;

	public CampaignStartTabBFragment$$InjectAdapter()
	{
		// Registers under both the provide key and the members/ key. The false marks it as not a
		// singleton, so get builds a new fragment on each call.
		super("com.valnolia.som.fragment.tab.CampaignStartTabBFragment", "members/com.valnolia.som.fragment.tab.CampaignStartTabBFragment", false, CampaignStartTabBFragment.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		somSettings = (Binding<SomSettings>) linker.requestBinding("com.valnolia.som.app.SomSettings", CampaignStartTabBFragment.class, getClass().getClassLoader());
		wakeLock = (Binding<PowerManager.WakeLock>) linker.requestBinding("android.os.PowerManager$WakeLock", CampaignStartTabBFragment.class, getClass().getClassLoader());
		// The members/ key asks only for field injection of EmptyTabFragment, not for a provider
		// of it.
		supertype = (Binding<EmptyTabFragment>) linker.requestBinding("members/com.valnolia.som.fragment.tab.EmptyTabFragment", CampaignStartTabBFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(somSettings);
		injectMembersBindings.add(wakeLock);
		injectMembersBindings.add(supertype);
	}

	@Override
	public CampaignStartTabBFragment get()
	{
		CampaignStartTabBFragment result = new CampaignStartTabBFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(CampaignStartTabBFragment object)
	{
		object.somSettings = somSettings.get();
		object.wakeLock = wakeLock.get();
		// Superclass members are injected last, after this class's own two fields.
		supertype.injectMembers(object);
	}

}

/*
 * Registers the four provider methods of ActivityModule with Dagger's object graph without
 * reflection. The constructor gives Dagger the classes this module may inject and the module's
 * flags. getBindings then adds one binding per provider method under a string key, and each
 * binding's get() calls the matching method on the shared module instance. Each key must match,
 * character for character, the key Dagger builds at an injection site, including any qualifier
 * annotation.
 */
package com.valnolia.som.dagger.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  /**
   * Each entry is members/ plus a class name, naming a class whose fields this graph may inject;
   * the list mirrors the injects list on ActivityModule.
   */
  private static final String[] INJECTS = { "members/com.valnolia.som.activity.CampaignInfoActivity", "members/com.valnolia.som.activity.LoginActivity", "members/com.valnolia.som.activity.CampaignInfoMapActivity", "members/com.valnolia.som.activity.RegisterActivity", "members/com.valnolia.som.activity.TabsActivity", "members/com.valnolia.som.activity.TakePhotoActivity", "members/com.valnolia.som.activity.TarificationsActivity", "members/com.valnolia.som.activity.CurrentCampaignInfoActivity", "members/com.valnolia.som.activity.EditProfileActivity", "members/com.valnolia.som.activity.UserHistoryActivity", "members/com.valnolia.som.activity.UserHistoryDetailActivity", "members/com.valnolia.som.fragment.tab.finish.CampaignFinishFragment", "members/com.valnolia.som.fragment.register.RegisterPart1Fragment", "members/com.valnolia.som.fragment.register.RegisterPart2Fragment", "members/com.valnolia.som.fragment.register.RegisterPart3Fragment", "members/com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment", "members/com.valnolia.som.fragment.tab.WeitStickerOnTabFragment", "members/com.valnolia.som.fragment.tab.CampaignListTabFragment", "members/com.valnolia.som.activity.CampaignInfoMapActivity", "members/com.valnolia.som.fragment.tab.UserNotHaveCurrentCampaignTabFragment", "members/com.valnolia.som.fragment.tab.EmptyTabFragment", "members/com.valnolia.som.fragment.tab.ProfileTabFragment", "members/com.valnolia.som.fragment.tab.UserReadyToStartCampaignTabFragment", "members/com.valnolia.som.fragment.tab.finish.WaitStickerOffFragment", "members/com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment", "members/com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment", "members/com.valnolia.som.background.BackgroundMonster", "members/com.valnolia.som.fragment.tab.CampaignStartTabBFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActivityModule$$ModuleAdapter() {
    // The booleans are the module's overrides, complete and library flags. It does not replace
    // existing bindings, and library true stops Dagger from reporting these bindings as unused.
    super(ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }



  /**
   * All four adapters share the same module object, so every binding reads the one Activity stored
   * in it.
   */
  @Override public void getBindings(BindingsGroup map, ActivityModule module) {
    // The key starts with the qualifier, so only a @ForActivity Context request matches; a plain
    // Context request does not.
    map.contributeProvidesBinding("@com.valnolia.som.dagger.activity.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    // An unqualified Bundle request receives the opening animation. The closing one needs
    // @Named("closeAnimation") to match the next key.
    map.contributeProvidesBinding("android.os.Bundle", new ProvideAnimationBundleProvidesAdapter(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=closeAnimation)/android.os.Bundle", new ProvideCloseAnimationBundleProvidesAdapter(module));
    map.contributeProvidesBinding("android.os.PowerManager$WakeLock", new ProvideWakeLockProvidesAdapter(module));
  }

  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ActivityModule module;

    public ProvideActivityContextProvidesAdapter(ActivityModule module) {
      // The true flag marks a singleton, matching @Singleton on the module method, so Dagger calls
      // provideActivityContext once per graph and reuses the result. The last two strings name the
      // module and the method behind the binding.
      super("@com.valnolia.som.dagger.activity.ForActivity()/android.content.Context", true, "com.valnolia.som.dagger.activity.ActivityModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }

  public static final class ProvideAnimationBundleProvidesAdapter extends ProvidesBinding<Bundle>
      implements Provider<Bundle> {
    private final ActivityModule module;

    public ProvideAnimationBundleProvidesAdapter(ActivityModule module) {
      // Not a singleton, so each injection calls the module method again and gets a new Bundle.
      super("android.os.Bundle", false, "com.valnolia.som.dagger.activity.ActivityModule", "provideAnimationBundle");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bundle get() {
      return module.provideAnimationBundle();
    }
  }

  public static final class ProvideCloseAnimationBundleProvidesAdapter extends ProvidesBinding<Bundle>
      implements Provider<Bundle> {
    private final ActivityModule module;

    public ProvideCloseAnimationBundleProvidesAdapter(ActivityModule module) {
      super("@javax.inject.Named(value=closeAnimation)/android.os.Bundle", false, "com.valnolia.som.dagger.activity.ActivityModule", "provideCloseAnimationBundle");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bundle get() {
      return module.provideCloseAnimationBundle();
    }
  }

  public static final class ProvideWakeLockProvidesAdapter extends ProvidesBinding<PowerManager.WakeLock>
      implements Provider<PowerManager.WakeLock> {
    private final ActivityModule module;

    public ProvideWakeLockProvidesAdapter(ActivityModule module) {
      // A singleton like the context binding, so every injected class in one graph shares one
      // WakeLock.
      super("android.os.PowerManager$WakeLock", true, "com.valnolia.som.dagger.activity.ActivityModule", "provideWakeLock");
      this.module = module;
      setLibrary(true);
    }

    @Override public PowerManager.WakeLock get() {
      return module.provideWakeLock();
    }
  }
}

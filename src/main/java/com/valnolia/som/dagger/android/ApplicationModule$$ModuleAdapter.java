/*
 * Exposes ApplicationModule's four provider methods to Dagger's object graph as string-keyed
 * bindings. The constructor passes the module's settings to the superclass: one members-injection
 * key for BackgroundMonster, no static injections or includes, no overrides, and the complete and
 * library flags set. When the graph is built, getBindings adds one adapter per provider method.
 * Each adapter holds the module instance and calls its method on get(). A key is a type name,
 * prefixed by the qualifier annotation where there is one, and it must equal the key an injection
 * point asks for, or the binding is not found.
 */
package com.valnolia.som.dagger.android;

import android.content.Context;
import android.location.LocationManager;

import com.valnolia.som.app.SomSettings;
import com.valnolia.som.receiver.ConnectivityReceiver;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules responsible for obtaining dependency providers
 * from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * The "members/" prefix marks a key for injecting the fields of an existing BackgroundMonster
   * rather than providing a new one.
   */
  private static final String[] INJECTS =
      new String[] { "members/com.valnolia.som.background.BackgroundMonster", };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};

  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, true /* complete */, true /* library */ );
  }

  @Override
  public void getBindings(BindingsGroup map, ApplicationModule module) {
    // The key carries the ForApplication qualifier, so only Context injection points annotated
    // with it resolve here; this adapter does not bind a plain Context key.
    map.contributeProvidesBinding("@com.valnolia.som.dagger.android.ForApplication()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.valnolia.som.app.SomSettings", new ProvideSomSettingsProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.valnolia.som.receiver.ConnectivityReceiver", new ProvideConnectivityReceiverProvidesAdapter(module));
  }

  /**
   * Provides Dagger an implementation for {@link
   * ApplicationModule#provideApplicationContext()}.
   */
  public static final class ProvideApplicationContextProvidesAdapter
      extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      // The second argument marks the binding as a singleton, matching @Singleton on the module
      // method, and the last two name the module class and method that back it.
      super("@com.valnolia.som.dagger.android.ForApplication()/android.content.Context", true, "com.valnolia.som.dagger.android.ApplicationModule", "provideApplicationContext");
      this.module = module;
      // Marks the binding as library, matching the module's library = true setting.
      setLibrary(true);
    }

    @Override
    public Context get() {
      // Calls the module method on every get(); this adapter keeps no cached instance of its own.
      return module.provideApplicationContext();
    }
  }

  /**
   * Provides Dagger an implementation for {@link
   * ApplicationModule#provideSomSettings()}.
   */
  public static final class ProvideSomSettingsProvidesAdapter
      extends ProvidesBinding<SomSettings>
      implements Provider<SomSettings> {
    private final ApplicationModule module;

    public ProvideSomSettingsProvidesAdapter(ApplicationModule module) {
      super("com.valnolia.som.app.SomSettings", true, "com.valnolia.som.dagger.android.ApplicationModule", "provideSomSettings");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SomSettings get() {
      return module.provideSomSettings();
    }
  }

  /**
   * Provides Dagger an implementation for {@link
   * ApplicationModule#provideLocationManager()}.
   */
  public static final class ProvideLocationManagerProvidesAdapter
      extends ProvidesBinding<LocationManager>
      implements Provider<LocationManager> {
    private final ApplicationModule module;

    public ProvideLocationManagerProvidesAdapter(ApplicationModule module) {
      super("android.location.LocationManager", true, "com.valnolia.som.dagger.android.ApplicationModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationManager get() {
      return module.provideLocationManager();
    }
  }

  /**
   * Provides Dagger an implementation for {@link
   * ApplicationModule#provideConnectivityReceiver()}.
   */
  public static final class ProvideConnectivityReceiverProvidesAdapter
      extends ProvidesBinding<ConnectivityReceiver>
      implements Provider<ConnectivityReceiver> {
    private final ApplicationModule module;

    public ProvideConnectivityReceiverProvidesAdapter(ApplicationModule module) {
      super("com.valnolia.som.receiver.ConnectivityReceiver", true, "com.valnolia.som.dagger.android.ApplicationModule", "provideConnectivityReceiver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityReceiver get() {
      return module.provideConnectivityReceiver();
    }
  }
}

/*
 * Supplies activity-scoped objects to a Dagger graph that extends the application graph. Every
 * provider method reads the one Activity passed to the constructor. It is returned as the
 * @ForActivity Context, used to build the opening and closing transition Bundles, and used to
 * fetch the PowerManager for a WakeLock. Dagger reaches these methods through
 * ActivityModule$$ModuleAdapter, so a change to a method's signature, qualifier or scope must be
 * mirrored there.
 */
package com.valnolia.som.dagger.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.ActivityOptionsCompat;

import com.valnolia.som.R;
import com.valnolia.som.activity.CampaignInfoActivity;
import com.valnolia.som.activity.CampaignInfoMapActivity;
import com.valnolia.som.activity.CurrentCampaignInfoActivity;
import com.valnolia.som.activity.EditProfileActivity;
import com.valnolia.som.activity.LoginActivity;
import com.valnolia.som.activity.RegisterActivity;
import com.valnolia.som.activity.TabsActivity;
import com.valnolia.som.activity.TakePhotoActivity;
import com.valnolia.som.activity.TarificationsActivity;
import com.valnolia.som.activity.UserHistoryActivity;
import com.valnolia.som.activity.UserHistoryDetailActivity;
import com.valnolia.som.background.BackgroundMonster;
import com.valnolia.som.dagger.android.ApplicationModule;
import com.valnolia.som.fragment.register.RegisterPart1Fragment;
import com.valnolia.som.fragment.register.RegisterPart2Fragment;
import com.valnolia.som.fragment.register.RegisterPart3Fragment;
import com.valnolia.som.fragment.tab.CampaignListTabFragment;
import com.valnolia.som.fragment.tab.CampaignStartTabBFragment;
import com.valnolia.som.fragment.tab.EmptyTabFragment;
import com.valnolia.som.fragment.tab.ProfileTabFragment;
import com.valnolia.som.fragment.tab.UserNotHaveCurrentCampaignTabFragment;
import com.valnolia.som.fragment.tab.UserReadyToStartCampaignTabFragment;
import com.valnolia.som.fragment.tab.WeitCallStickerOnTabFragment;
import com.valnolia.som.fragment.tab.WeitStickerOnTabFragment;
import com.valnolia.som.fragment.tab.finish.CampaignFinishFragment;
import com.valnolia.som.fragment.tab.finish.SinglyStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitCallStickerOffFragment;
import com.valnolia.som.fragment.tab.finish.WaitStickerOffFragment;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module(addsTo = ApplicationModule.class,
        injects = {
                CampaignInfoActivity.class,
                LoginActivity.class,
                CampaignInfoMapActivity.class,
                RegisterActivity.class,
                TabsActivity.class,
                TakePhotoActivity.class,
                TarificationsActivity.class,
                CurrentCampaignInfoActivity.class,
                EditProfileActivity.class,
                UserHistoryActivity.class,
                UserHistoryDetailActivity.class,
                CampaignFinishFragment.class,
                RegisterPart1Fragment.class,
                RegisterPart2Fragment.class,
                RegisterPart3Fragment.class,
                WeitCallStickerOnTabFragment.class,
                WeitStickerOnTabFragment.class,
                CampaignListTabFragment.class,
                CampaignInfoMapActivity.class,
                UserNotHaveCurrentCampaignTabFragment.class,
                EmptyTabFragment.class,
                ProfileTabFragment.class,
                UserReadyToStartCampaignTabFragment.class,
                WaitStickerOffFragment.class,
                WaitCallStickerOffFragment.class,
                SinglyStickerOffFragment.class,
                BackgroundMonster.class,
                CampaignStartTabBFragment.class
        },
        library = true)
public class ActivityModule {
    // Package-private and set only in the constructor. The module holds this reference, so the
    // Activity stays reachable for as long as the graph holding this module does.
    Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ForActivity
    @Provides
    @Singleton
    Context provideActivityContext() {
        // Returns the Activity itself, not the application context. As a singleton, it is the same
        // object for the life of the graph.
        return activity;
    }

    @Provides
    Bundle provideAnimationBundle() {
        // Forward transition: the new screen enters with right_in while the current one leaves
        // with left_out. The resulting Bundle is in the form startActivity accepts as its options
        // argument.
        return ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.right_in, R.anim.left_out).toBundle();
    }

    @Provides
    @Named("closeAnimation")
    Bundle provideCloseAnimationBundle() {
        // The reverse pair for going back: left_in and right_out.
        return ActivityOptions.makeCustomAnimation(activity, R.anim.left_in, R.anim.right_out).toBundle();
    }

    @Provides
    @Singleton
    PowerManager.WakeLock provideWakeLock() {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit while it is held. The lock is only
        // created here, not acquired. Because it is a singleton, every injectee shares it, so
        // acquire and release calls from different classes count against the same lock.
        return pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "som wakelook");
    }

}

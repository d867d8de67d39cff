/*
 * Under Robolectric, stores an app state and its user through the DAO session, then loads them
 * back through a new session. It checks that the loaded objects are new instances carrying the
 * same values, including the enum statuses, and that SomApplication's static accessors return the
 * stored token and user.
 */
package com.valnolia.som;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.valnolia.som.app.SomApplication;
import com.valnolia.som.core.DaoSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app state, its token and its user, stored as the login stores them, read back through new
 * DaoSessions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void appStateAndItsUserSurviveANewDaoSession() {
        // LoginActivity creates the app state; LoginRequest puts the user and token in it.
        DaoSession daoSession = SomApplication.getGreenDao().getDaoSession();
        // The app state row must exist before getAppState can return it.
        daoSession.getAppStateEntityDao().insertOrReplace(new AppStateEntity(AppStateEntity.DEFAULT_ID));
        AppStateEntity appState = SomApplication.getAppState();
        UserEntity user = new UserEntity(7L);
        user.setModerationStatus(UserEntity.ModerationStatus.ACCEPT);
        user.setStickerStatus(UserEntity.StickerStatus.WAIT_STICKER_ON);
        user.setUserCampaignId(12L);
        user.setTimePlace("Monday 10:00, Garage 5");
        user.setCarClass(3);
        appState.setUserEntity(user);
        appState.setAccessToken("token-7");
        // The user is written before the app state that refers to it.
        daoSession = SomApplication.getGreenDao().getDaoSession();
        daoSession.getUserEntityDao().insertOrReplace(user);
        daoSession.getAppStateEntityDao().insertOrReplace(appState);

        AppStateEntity stored = SomApplication.getGreenDao().getDaoSession().getAppStateEntityDao()
                .load(AppStateEntity.DEFAULT_ID);
        // assertNotSame shows that the load built a new object rather than returning the one just
        // saved, so the equality checks below test what was stored.
        assertNotSame(appState, stored);
        assertEquals("token-7", stored.getAccessToken());
        UserEntity storedUser = stored.getUserEntity();
        assertNotSame(user, storedUser);
        assertEquals(7L, (long) storedUser.getId());
        // Both statuses are read through their enum getters, so the checks cover the round trip
        // through the entity's stored form.
        assertEquals(UserEntity.ModerationStatus.ACCEPT, storedUser.getModerationStatusAsEnumElement());
        assertEquals(UserEntity.StickerStatus.WAIT_STICKER_ON, storedUser.getStickerStatusAsEnumElement());
        assertEquals(12L, (long) storedUser.getUserCampaignId());
        assertEquals("Monday 10:00, Garage 5", storedUser.getTimePlace());
        assertEquals(3, (int) storedUser.getCarClass());

        // The application-level accessors must see the same stored data: token-7 and campaign 12.
        assertEquals("token-7", SomApplication.getAccessToken());
        assertEquals(12L, (long) SomApplication.getCurrentUser().getUserCampaignId());
    }
}

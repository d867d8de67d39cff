package com.valnolia.som.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.valnolia.som.ServerTestCase;
import com.valnolia.som.UserEntity;
import com.valnolia.som.app.SomApplication;

import org.junit.Test;

public class LoginActivityTest extends ServerTestCase {

    @Test
    public void logsInAndStoresTheUser() {
        TabsActivity tabs = logIn(PHONE, PASSWORD);
        assertNotNull(tabs);
        assertNotNull(SomApplication.getAccessToken());
        assertEquals(UserEntity.ModerationStatus.ACCEPT,
                SomApplication.getUser_2().getModerationStatusAsEnumElement());
        assertNotNull(SomApplication.getAppState().getTarificationEntity());
    }
}

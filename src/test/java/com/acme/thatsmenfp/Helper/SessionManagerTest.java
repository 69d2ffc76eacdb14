package com.acme.thatsmenfp.Helper;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.acme.thatsmenfp.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(AppTestRunner.class)
public class SessionManagerTest {

    @Test
    public void keepsPersonalDataEncryptedAndGivesItBack() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.setEmail("anna@example.com");
        sessionManager.setFirstName("Anna");
        sessionManager.setDOB("04-05-1990");

        SessionManager reopened = new SessionManager(context);
        assertEquals("anna@example.com", reopened.getEmail());
        assertEquals("Anna", reopened.getFirstName());
        assertEquals("04-05-1990", reopened.getDOB());
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990, reopened.getAge());
        String stored = context.getSharedPreferences("ThatsMeDbLive", Context.MODE_PRIVATE).getAll().toString();
        assertEquals(false, stored.contains("anna@example.com"));
    }

    @Test
    public void nativeKeysBuildEachEndpointOnTheServerSetting() {
        assertEquals(System.getProperty("thatsme.server") + "loginUser", new MyNativeMethods().loginUser());
        assertNotEquals(new MyNativeMethods().logout(), new MyNativeMethods().loginUser());
    }
}

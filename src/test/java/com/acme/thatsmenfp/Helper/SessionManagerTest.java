/*
 * Checks that SessionManager keeps personal fields across instances and stores them in the
 * "ThatsMeDbLive" preferences without the plain email text. It also checks that its age follows
 * the stored date of birth. The second test checks that MyNativeMethods builds endpoint addresses
 * from the thatsme.server system property.
 */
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
        // The birthday falls 21 years back plus one day, so the 21st birthday is still a day away.
        java.util.Calendar birthdayTomorrow = java.util.Calendar.getInstance();
        birthdayTomorrow.add(java.util.Calendar.YEAR, -21);
        birthdayTomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String dob = new java.text.SimpleDateFormat("dd-MM-yyyy").format(birthdayTomorrow.getTime());
        sessionManager.setDOB(dob);

        // A second instance reads the values back from storage, not from fields held by the first
        // instance.
        SessionManager reopened = new SessionManager(context);
        assertEquals("anna@example.com", reopened.getEmail());
        assertEquals("Anna", reopened.getFirstName());
        assertEquals(dob, reopened.getDOB());
        assertEquals(20, reopened.getAge()); // 21 from tomorrow on
        // Every stored preference value is dumped as one string, so a plain copy of the email
        // anywhere in the file would show up here.
        String stored = context.getSharedPreferences("ThatsMeDbLive", Context.MODE_PRIVATE).getAll().toString();
        assertEquals(false, stored.contains("anna@example.com"));
    }

    @Test
    public void nativeKeysBuildEachEndpointOnTheServerSetting() {
        // The endpoint is the server property with "loginUser" appended directly, so any separator
        // must already end the property.
        assertEquals(System.getProperty("thatsme.server") + "loginUser", new MyNativeMethods().loginUser());
        // Different methods give different endpoints.
        assertNotEquals(new MyNativeMethods().logout(), new MyNativeMethods().loginUser());
    }
}

package com.acme.thatsmenfp.Server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.AuditLogs.AuditService;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.PlanIt.PlanitActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.Helper.SessionManager;
import com.acme.thatsmenfp.Login.Login;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Register.RegisterActivity;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3, job 4 (audit upload) and the server's account rules, through the app's screens. */
@RunWith(AppTestRunner.class)
public class AuditAndAccountRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void hubStartsTheAuditUploadAndAcknowledgedRowsAreMarkedSynced() throws Exception {
        Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        Intent started = shadowOf(hub).getNextStartedService();
        assertEquals(AuditService.class.getName(), started.getComponent().getClassName());
        shadowOf(hub).clickMenuItem(R.id.menu_plan_it);
        assertTrue(Screens.next(hub) instanceof PlanitActivity); // logs the visit as an unsynced audit row
        DatSourceLogAudit audit = DatSourceLogAudit.getInstance(app);
        assertFalse(audit.getRecordsToSync().isEmpty());

        AuditService service = Robolectric.buildService(AuditService.class, started).create().get();
        try {
            for (int i = 0; i < 50 && !audit.getRecordsToSync().isEmpty(); i++) Screens.settle(200);
            assertTrue(audit.getRecordsToSync().isEmpty());
        } finally {
            Field timer = AuditService.class.getDeclaredField("mTimer"); // the service ticks until the process ends
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
    }

    @Test
    public void registeringAnEmailTwiceIsRefused() {
        SessionManager session = Fixtures.loggedInWithContent();
        session.setIs_Login(false);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etFirstname, "Other");
        type(register, R.id.etLastname, "Person");
        type(register, R.id.etEmail, session.getEmail());
        type(register, R.id.etMobile, "8000000000");
        type(register, R.id.edtpassword, "other1");
        type(register, R.id.edtConfirmpassword, "other1");
        register.findViewById(R.id.cvRegister).performClick();
        Screens.settle(1500);

        assertEquals("Email ID already exists.", ShadowToast.getTextOfLatestToast());
        assertFalse(session.getIs_Login());
    }

    @Test
    public void wrongPasswordIsRefused() {
        SessionManager session = Fixtures.loggedInWithContent();
        session.setIs_Login(false);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edtusername, session.getEmail());
        type(login, R.id.edtpassword, "wrong1");
        login.findViewById(R.id.cvlogin).performClick();
        Screens.settle(1500);

        assertEquals("Invalid email ID or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(session.getIs_Login());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}

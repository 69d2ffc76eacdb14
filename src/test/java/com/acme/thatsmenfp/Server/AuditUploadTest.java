/*
 * Checks the audit upload end to end. Building the main dashboard starts AuditService. Opening
 * Plan It leaves unsynced audit rows. The test then creates the service itself and waits until the
 * local table has nothing left to sync. The server object's audit count must grow by exactly the
 * number of rows that were unsynced, and the service timer is cancelled afterwards.
 */
package com.acme.thatsmenfp.Server;

import android.content.Context;
import android.content.Intent;

import com.acme.thatsmenfp.AppTestRunner;
import com.acme.thatsmenfp.DashBoard.AuditLogs.AuditService;
import com.acme.thatsmenfp.DashBoard.MainDashBoardActivity;
import com.acme.thatsmenfp.DashBoard.PlanIt.PlanitActivity;
import com.acme.thatsmenfp.DataSouceLog.DatSourceLogAudit;
import com.acme.thatsmenfp.Fixtures;
import com.acme.thatsmenfp.R;
import com.acme.thatsmenfp.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audit upload and the server's acknowledgement. */
@RunWith(AppTestRunner.class)
public class AuditUploadTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void hubStartsTheAuditUploadAndAcknowledgedRowsAreMarkedSynced() throws Exception {
        Fixtures.loggedInWithContent();
        MainDashBoardActivity hub = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        // Robolectric only records a started service without running it, which is why the service
        // is built by hand from this intent further down.
        Intent started = shadowOf(hub).getNextStartedService();
        assertEquals(AuditService.class.getName(), started.getComponent().getClassName());
        shadowOf(hub).clickMenuItem(R.id.menu_plan_it);
        assertTrue(Screens.next(hub) instanceof PlanitActivity); // logs the visit as an unsynced audit row
        DatSourceLogAudit audit = DatSourceLogAudit.getInstance(app);
        // Counted before the service exists, so every one of these rows has to be sent by the
        // service.
        int unsynced = audit.getRecordsToSync().size();
        assertTrue(unsynced > 0);
        // Compared as a difference, so rows the same server object stored earlier do not affect
        // the check.
        int stored = storedAudits();

        // create() runs only onCreate, with the intent the hub sent.
        AuditService service = Robolectric.buildService(AuditService.class, started).create().get();
        try {
            // Polls up to 50 rounds of Screens.settle(200). Each round runs due main-looper work,
            // so the loop waits at least about 10 seconds before the assertion below can fail.
            for (int i = 0; i < 50 && !audit.getRecordsToSync().isEmpty(); i++) Screens.settle(200);
            assertTrue(audit.getRecordsToSync().isEmpty());
            // Each unsynced row must arrive exactly once. For example, 2 rows stored earlier and 3
            // unsynced must give 5.
            assertEquals(stored + unsynced, storedAudits());
        } finally {
            // Cancelling in finally stops the timer even when an assertion above fails.
            Field timer = AuditService.class.getDeclaredField("mTimer"); // the service ticks until the process ends
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
    }

    /** The audit rows the server stand-in (started outside the test's sandbox) has stored. */
    private static int storedAudits() throws Exception {
        // Loaded through the system class loader because Robolectric loads test classes in its own
        // sandbox loader. A plain reference would reach a different copy of AppTestRunner with its
        // own static field.
        Field field = ClassLoader.getSystemClassLoader().loadClass("com.acme.thatsmenfp.AppTestRunner").getDeclaredField("server");
        field.setAccessible(true);
        Object server = field.get(null);
        // The server's class comes from another loader and cannot be cast to here, so auditCount
        // is called by reflection and its boxed Integer is unboxed.
        return (Integer) server.getClass().getMethod("auditCount").invoke(server);
    }
}

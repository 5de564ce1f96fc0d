package com.solvevia.livevideocallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.PowerManager;

import com.solvevia.livevideocallscreen.activity.MainActivity;
import com.solvevia.livevideocallscreen.activity.SplashActivity;
import com.solvevia.livevideocallscreen.activity.TermsOfUseActivity;
import com.solvevia.livevideocallscreen.adsnotification.DataFlairService;
import com.solvevia.livevideocallscreen.adsnotification.MyReceiver;
import com.solvevia.livevideocallscreen.adsnotification.NotificationService;

import ads.manager.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;

import stubs.backend.StubBackend;

/** Job 12: notifications. */
public class NotificationsTest extends AppTestBase {

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void mainStartsTheServiceThatSchedulesTheJobAndTheAlarm() {
        AdManager.saveBoolean(app, "RESTART", true);
        launch();
        next(MainActivity.class);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DataFlairService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DataFlairService.class, service).create();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertEquals(NotificationService.class.getName(), jobs.getPendingJob(121).getService().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR * 10, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), fired.getComponent().getClassName());
        jobs.cancel(121);
        new MyReceiver().onReceive(app, fired);
        assertNotNull(jobs.getPendingJob(121));
    }

    @Test
    public void jobPostsTheNotificationInASlotAndItOpensSplash() throws Exception {
        configure("0|23");
        runJob();
        assertEquals(1, posted.size());
        Notification n = posted.getAllNotifications().get(0);
        assertEquals("Live Video Call Screen", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList("Call now", "Someone is online").contains(n.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void slotPostsOnceADayAndAgainAfterTheDailyReset() throws Exception {
        configure("0|23");
        runJob();
        assertEquals(1, posted.size());
        app.getSystemService(NotificationManager.class).cancelAll();
        runJob();
        assertEquals(0, posted.size());
        AdManager.saveString(app, "RESET_DATE", "01-Jan-2000");
        runJob();
        assertEquals(1, posted.size());
    }

    @Test
    public void timeOutsideEverySlotPostsNothing() throws Exception {
        int away = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        configure(away + "|" + (away + 1));
        runJob();
        assertEquals(0, posted.size());
    }

    @Test
    public void screenOffCountsTheSlotAsPendingAndPostsItWhenTheScreenIsOn() throws Exception {
        configure("0|23");
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        runJob();
        assertEquals(0, posted.size());
        assertEquals(1, AdManager.getPendingCount(app));
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(true);
        runJob();
        assertEquals(1, posted.size());
        assertEquals(0, AdManager.getPendingCount(app));
    }

    @Test
    public void launchWithNoNotificationTimesStillOpensTerms() {
        StubBackend.flag("noti_time", "");
        launch();
        next(TermsOfUseActivity.class);
    }

    @Test
    public void stoppedJobEndsItsWorkerAndAsksToBeRescheduled() throws Exception {
        configure("0|23");
        runJob();
        assertTrue(job.onStopJob(null));
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    /** The configuration's notification settings, stored by Splash. */
    void configure(String notiTime) {
        StubBackend.flag("noti_time", notiTime);
        StubBackend.flag("noti_text", "Call now|Someone is online");
        launch();
        next(TermsOfUseActivity.class);
    }

    NotificationService job;
    Thread worker;

    /** Starts the job as the scheduler would and waits until its first run is over (its worker then sleeps). */
    void runJob() throws InterruptedException {
        job = Robolectric.buildService(NotificationService.class).create().get();
        ThreadGroup group = new ThreadGroup("job");
        Thread start = new Thread(group, () -> job.onStartJob(null));
        start.start();
        start.join();
        Thread[] workers = new Thread[1];
        group.enumerate(workers);
        worker = workers[0];
        waitFor("the job's run", () -> worker.getState() == Thread.State.TIMED_WAITING);
    }
}

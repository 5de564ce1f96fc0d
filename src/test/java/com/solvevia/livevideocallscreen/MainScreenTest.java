package com.solvevia.livevideocallscreen;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.view.View;

import com.solvevia.livevideocallscreen.activity.*;
import com.solvevia.livevideocallscreen.trendingapp.TrendingAppActivity;

import ads.manager.AdManager;
import app.video.chat.api.ApiConfig;
import gallery.app.silicon.photosvideo.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import stubs.backend.StubBackend;

/** Job 4: the main screen. */
public class MainScreenTest extends AppTestBase {
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    ActivityController<MainActivity> mc;

    /** Splash fetches the configuration; navigation, back and app-open ads off. */
    static Context ready() {
        StubBackend.flag("ads_priority", 0);
        StubBackend.flag("is_ads_onback", 0);
        StubBackend.flag("app_open_onstart", 0);
        launch();
        waitFor("the configuration", () -> nextStarted() != null);
        return RuntimeEnvironment.getApplication();
    }

    static View root(Object o) {
        return (o instanceof Dialog ? ((Dialog) o).getWindow() : ((Activity) o).getWindow()).getDecorView();
    }

    static String started() {
        Intent i = nextStarted();
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    View main(boolean popup) {
        if (!popup) StubBackend.config.remove("Popup_Ads");
        mc = Robolectric.buildActivity(MainActivity.class, new Intent(ready(), MainActivity.class)).setup();
        return root(mc.get());
    }

    @Test
    public void mainOpensSettingsAndTrendingAppsFromGiftAndBack() {
        View r = main(false);
        assertNull(dialog());
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_gift).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.gif_qureka).getVisibility());
        click(r, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), started());
        click(r, R.id.iv_gift);
        assertTrue(nextStarted().getBooleanExtra("FROM_GIFT", false));
        mc.get().onBackPressed();
        assertEquals(TrendingAppActivity.class.getName(), started());
    }

    @Test
    public void firstStartCallShowsTheRestrictionDialogWhoseConfirmStartsTheCall() {
        View r = main(false);
        click(r, R.id.iv_start_call);
        Dialog rules = dialog();
        click(root(rules), R.id.txt_confirm);
        assertFalse(rules.isShowing());
        Intent[] call = new Intent[1];
        waitFor("the call screen", () -> (call[0] = nextStarted()) != null);
        assertEquals(AgoraVideoCallActivity.class.getName(), call[0].getComponent().getClassName());
    }

    @Test
    public void backWithoutTrendingAppsShowsTheExitDialog() {
        StubBackend.config.remove("Trending_Apps");
        main(false);
        mc.get().onBackPressed();
        click(root(dialog()), R.id.ivClose);
        assertNull(dialog());
        assertNull(nextStarted());
        mc.get().onBackPressed();
        click(root(dialog()), R.id.tvRate);
        assertTrue(started().startsWith(STORE));
        mc.get().onBackPressed();
        click(root(dialog()), R.id.tvExit);
        assertTrue(mc.get().isFinishing());
    }

    @Test
    public void blockedUserSeesTheBlockDialogWhoseButtonOpensTheLink() {
        View r = main(false);
        AdManager.saveBoolean(mc.get(), "isFreshApp", false);
        StubBackend.blocked.add(AdManager.getDeviceId(mc.get()));
        click(r, R.id.iv_start_call);
        mc.pause();
        Activity call = next(AgoraVideoCallActivity.class);
        waitFor("the call to end", call::isFinishing);
        mc.resume();
        assertTrue(texts(root(dialog())).contains("You are blocked"));
        click(root(dialog()), R.id.btnok);
        assertEquals(StubBackend.URL + "rules", started());
    }

    @Test
    public void popupRateDialogAndIconsFollowTheConfiguration() {
        StubBackend.flag("show_rate", 1);
        StubBackend.flag("ads_gift_ic", "0");
        StubBackend.flag("is_qureka_on", 1);
        View r = main(true);
        assertEquals(View.INVISIBLE, r.findViewById(R.id.iv_gift).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.gif_qureka).getVisibility());
        String app = texts(root(dialog())).get(0);
        click(root(dialog()), R.id.mainView);
        assertTrue(started().contains("com.stubstudio." + app.split(" ")[0].toLowerCase()));
        ApiConfig.activityResumed = true;
        mc.pause().resume();
        click(root(dialog()), R.id.ivRateApp);
        assertTrue(started().startsWith(STORE));
        assertNull(dialog());
    }

    @Test
    public void popupShowsEveryAppOfTheList() {
        StubBackend.config.getAsJsonArray("Popup_Ads").remove(2);
        Context app = ready();
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 40 && shown.size() < 2; i++) {
            Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            shown.add(texts(root(dialog())).get(0));
            dialog().dismiss();
        }
        assertEquals(2, shown.size());
    }
}

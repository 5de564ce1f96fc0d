package com.solvevia.livevideocallscreen;

import static com.solvevia.livevideocallscreen.MainScreenTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvevia.livevideocallscreen.activity.*;
import com.solvevia.livevideocallscreen.trendingapp.TrendingAppActivity;

import gallery.app.silicon.photosvideo.R;

import java.util.Arrays;

import org.junit.Test;

/** Job 10: trending apps, rate-app, about, privacy-policy and terms screens. */
public class SmallScreensTest extends AppTestBase {

    @Test
    public void trendingAppsListsTheConfiguredAppsAndOpensTheirStorePage() {
        Intent intent = new Intent(ready(), TrendingAppActivity.class);
        TrendingAppActivity apps = open(TrendingAppActivity.class, intent);
        assertTrue(texts(root(apps)).containsAll(Arrays.asList("Status Saver", "Face Swap", "Voice Changer")));
        ViewGroup list = apps.findViewById(R.id.ll_trending_apps);
        waitFor("an icon from ads_image", () -> ((ImageView) list.getChildAt(2).findViewById(R.id.img_app_icon)).getDrawable() != null);
        list.getChildAt(1).performClick();
        assertEquals(STORE + "com.stubstudio.faceswap", started());
        apps.onBackPressed();
        click(root(dialog()), R.id.ivClose);
        assertTrue(apps.isFinishing());
        TrendingAppActivity gift = open(TrendingAppActivity.class, intent.putExtra("FROM_GIFT", true));
        gift.onBackPressed();
        assertTrue(gift.isFinishing());
    }

    @Test
    public void rateAboutPrivacyAndTermsScreensOpenAndGoBack() {
        Context c = ready();
        Class<?>[] screens = {RateAppActivity.class, AboutActivity.class, PrivacyPolicyActivity.class, TermsAndConditionActivity.class};
        int[] back = {R.id.IV_Back, R.id.img_back, R.id.btnBack, R.id.btnBack};
        for (int i = 0; i < back.length; i++) {
            Activity a = open(screens[i].asSubclass(Activity.class), new Intent(c, screens[i]));
            if (i == 1) assertTrue(texts(root(a)).contains("1.0"));
            click(root(a), back[i]);
            assertTrue(a.isFinishing());
        }
    }
}

/*
 * Checks where the app's start leads, given the isFirst preference, a stored user and the network
 * state. launch() builds the launcher activity from the package manager's launch intent, runs 2 s
 * of main-looper time for the splash and returns the next started intent. The tests, and
 * HomeTest.open, build the following screen from that intent. notFirstLaunch must run before
 * launch() for the home route; otherwise the welcome pages open.
 */
package com.pridalor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.pridalor.yyt.db.LocalDataStore;
import com.pridalor.yyt.entity.UserProfile;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher intent -> LaunchActivity -> WelcomeActivity (first launch) or MainActivity. */
@RunWith(ShopTestRunner.class)
public class LaunchTest {

    /** Launches the manifest's launcher activity and lets its 2 s splash delay run out. */
    static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest must name LaunchActivity as the launcher.
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // Runs exactly the 2 s splash delay on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return Shop.waitForStart(activity);
    }

    static void notFirstLaunch() {
        // commit writes synchronously, so the value is in place before the launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("yyt_store_data", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).commit();
    }

    @Test
    public void firstLaunchShowsWelcomeThenHome() {
        Intent next = launch();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ((ViewPager) welcome.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.btn_welcome_submit).performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, home).setup().get());
    }

    @Test
    public void laterLaunchRefreshesStoredUserAndOpensHome() {
        notFirstLaunch();
        UserProfile user = Shop.login("13900000001", "secret1");
        LocalDataStore store = new LocalDataStore(RuntimeEnvironment.getApplication());
        // A changed company value is stored so the launch can be seen to overwrite it with the
        // server's 0.00.
        user.setCompany("999.00");
        store.updateUser(user);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserProfile stored = store.queryUser();
        assertEquals(user.getUserId(), stored.getUserId());
        assertEquals("0.00", stored.getCompany());
    }

    @Test
    public void launchWithoutNetworkToastsAndOpensHome() {
        notFirstLaunch();
        Shop.login("13900000002", "secret2");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch shows the network_unenable toast and still opens the
        // home.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unenable),
                ShadowToast.getTextOfLatestToast());
    }
}

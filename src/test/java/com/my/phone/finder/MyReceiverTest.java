/*
 * Checks that a boot-completed broadcast starts or stops the background service according to two
 * stored flags. The boot helper writes both flags to the shared prefs file, sends the real
 * broadcast and idles the main looper so the receiver has run before any assertion. After each
 * boot the test drains the application's queues of started and stopped services, so every later
 * check sees only that boot's effect.
 */
package com.my.phone.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private void boot(boolean autostart, boolean service) {
        SharedPreferences prefs = app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // commit() writes synchronously, so both flags are stored before the broadcast is
        // delivered.
        prefs.edit().putBoolean("autostart", autostart).putBoolean("service", service).commit();
        // the real broadcast, so the manifest's registration is used
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivery is posted to the main looper; without idling here no service intent would be
        // recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootFollowsAutostartAndServiceFlags() {
        String service = Background_Service.class.getName();

        boot(true, true);
        assertEquals(service, shadowApp.getNextStartedService().getComponent().getClassName());
        assertNull(shadowApp.getNextStoppedService());

        boot(true, false);
        assertEquals(service, shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedService());

        // With autostart off the service flag has no effect: both queues stay empty.
        boot(false, true);
        assertNull(shadowApp.getNextStartedService());
        assertNull(shadowApp.getNextStoppedService());
    }
}

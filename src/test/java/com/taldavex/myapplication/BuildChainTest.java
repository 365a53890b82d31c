package com.taldavex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.taldavex.myapplication.utils.PermissionsChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest, its aapt-made resources and the support library's classes reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {

    @Test
    public void permissionCheckFollowsWhatTheAppWasGranted() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("MyApplication", app.getString(R.string.app_name));

        PermissionsChecker checker = new PermissionsChecker(app);
        assertTrue(checker.lacksAnyPermission(checker.permissions));
        shadowOf(app).grantPermissions(checker.permissions[0]);
        assertTrue(checker.lacksAnyPermission(checker.permissions));
        shadowOf(app).grantPermissions(checker.permissions);
        assertFalse(checker.lacksAnyPermission(checker.permissions));
    }
}

package com.soltetec.newstar.module.externaljump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.soltetec.newstar.module.main.MainActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A link in the app's scheme goes to the main screen when that screen is running (the splash path, taken otherwise,
 * starts its task stack through startActivitiesAsUser, which Robolectric doesn't record); a link of another scheme
 * starts nothing; the parsing screen closes either way.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentParseActivityTest {
    private IntentParseActivity open(String uri) {
        return Robolectric.buildActivity(IntentParseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    @Test
    public void anAppLinkGoesToTheRunningMainScreenAndOtherLinksAreDropped() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));

        IntentParseActivity parse = open("xi86qifjs://main?tab=1");
        assertTrue(parse.isFinishing());
        Intent next = shadowOf(parse).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("xi86qifjs://main?tab=1"), next.getData());

        IntentParseActivity other = open("https://example.com/main");
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}

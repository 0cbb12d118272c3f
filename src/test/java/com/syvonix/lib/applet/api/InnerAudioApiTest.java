package com.syvonix.lib.applet.api;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

/**
 * A page's audio context ("innerAudio" create with autoPlay) plays the applet's sound file: the page hears
 * "onCanplay" and "onPlay" for its context, and when the host goes to the background the sound pauses and the
 * page hears "onPause".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class InnerAudioApiTest {

    @Test
    public void aPagesAudioPlaysAndPausesWhenTheHostGoesToTheBackground() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        String path = driver.host.getAppConfig().getMiniAppSourcePath(driver.host) + "audio/intro.mp3";
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[] {0x49, 0x44, 0x33});
        // the device's player: the file plays for 30 s and is ready at once
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30000, 0));

        driver.call("innerAudio", "{\"method\":\"create\",\"innerAudioContextId\":\"a1\","
                + "\"data\":{\"src\":\"/audio/intro.mp3\",\"autoPlay\":true}}", "5");
        assertEquals("innerAudio:ok", driver.answer("5").getString("errMsg"));
        driver.event("onInnerAudio", e -> isFor(e, "a1", "onCanplay"));
        driver.event("onInnerAudio", e -> isFor(e, "a1", "onPlay"));

        driver.controller.pause();
        JSONObject paused = driver.event("onInnerAudio", e -> isFor(e, "a1", "onPause"));
        assertEquals("{}", paused.getString("data"));
    }

    @Test
    public void stoppingADestroyedAudioContextIsAnsweredOk() throws Exception {
        AppletPageDriver driver = AppletPageDriver.open(null);
        String path = driver.host.getAppConfig().getMiniAppSourcePath(driver.host) + "audio/intro.mp3";
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), new byte[] {0x49, 0x44, 0x33});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // like a device's player, a released one throws IllegalStateException when called again
        ShadowMediaPlayer.setCreateListener(
                (player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        driver.call("innerAudio", "{\"method\":\"create\",\"innerAudioContextId\":\"a1\","
                + "\"data\":{\"src\":\"/audio/intro.mp3\",\"autoPlay\":true}}", "5");
        driver.event("onInnerAudio", e -> isFor(e, "a1", "onPlay"));
        driver.call("innerAudio", "{\"method\":\"destroy\",\"innerAudioContextId\":\"a1\"}", "6");
        assertEquals("innerAudio:ok", driver.answer("6").getString("errMsg"));

        // the page stops the context it has already destroyed: like any call for a context that is gone, it is
        // answered ok
        driver.call("innerAudio", "{\"method\":\"stop\",\"innerAudioContextId\":\"a1\"}", "7");
        assertEquals("innerAudio:ok", driver.answer("7").getString("errMsg"));
    }

    private static boolean isFor(JSONObject event, String contextId, String method) {
        return contextId.equals(event.optString("innerAudioContextId")) && method.equals(event.optString("method"));
    }
}

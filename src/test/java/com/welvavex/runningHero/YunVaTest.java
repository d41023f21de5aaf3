/*
 * Drives the YunVa voice commands of JNITools.channelInterface against the YunVa SDK singleton:
 * initialising, sending and reading messages in order, releasing, decoding, the voice service,
 * recording and file helpers. Messages queue only once YvInitSdk holds a positive app key and a
 * non-empty name, and YvRelease empties the queue. So each test that sends must initialise first.
 */
package com.welvavex.runningHero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class YunVaTest extends AppTest {

    /**
     * This is the package name that YunvaImSdk logs for the app's context.
     */
    private static final String KPackage = "com.cyrilor.android.perangunyuu";

    @Test
    public void sentMessagesComeBackInOrderUntilReleased() {
        assertTrue(JNITools.YvInitSdk(1001, "runningHero", true));
        // A send answers its payload, which is the second field. It queues type, payload, extra
        // and app name joined by commas. Without a third field the extra is empty, which gives
        // "world,hello,,runningHero".
        assertEquals("90115", JNITools.channelInterface("YunVa,chat,90115,{\"a\":1}"));
        assertEquals("hello", JNITools.channelInterface("YunVa,world,hello"));
        assertEquals("chat,90115,{\"a\":1},runningHero", JNITools.channelInterface("YunVa,getMsg"));
        assertEquals("world,hello,,runningHero", JNITools.channelInterface("YunVa,getMsg"));
        // Once the queue is empty, getMsg answers the text "null".
        assertEquals("null", JNITools.channelInterface("YunVa,getMsg"));

        // YvRelease drops the queued message, so nothing comes back.
        JNITools.channelInterface("YunVa,chat,late");
        assertEquals("YvRelease", JNITools.channelInterface("YunVa,YvRelease"));
        assertEquals("null", JNITools.channelInterface("YunVa,getMsg"));
    }

    @Test
    public void decodeJoinsTheFourFields() {
        assertEquals("a,b,c,d", JNITools.channelInterface("YunVa,decode,a,b,c,d"));
    }

    @Test
    public void voiceServiceAndDeviceInfo() {
        assertEquals("initVoiceService", JNITools.channelInterface("YunVa,initVoiceService"));
        // The bridge command and the activity's static method each log once, which gives two equal
        // lines.
        runningHero.initVoiceService();
        assertEquals(Arrays.asList("initVoiceService " + KPackage, "initVoiceService " + KPackage),
                messages("YunVa"));
        assertEquals("setDeviceInfo", JNITools.channelInterface("YunVa,setDeviceInfo"));
    }

    @Test
    public void recordingWritesTheFileOnStop() {
        File voice = new File(activity.getCacheDir(), "voice.pcm");
        JNITools.YvInitSdk(1001, "runningHero", false);
        // The "1" is passed as the recording's extra. The file is written only by stopRecordVoice,
        // which answers the file's path. The file's size, 16 bytes per elapsed millisecond, is not
        // checked.
        assertEquals("true", JNITools.channelInterface("YunVa,startRecordVoice," + voice + ",1"));
        assertFalse(voice.exists());
        assertEquals(voice.getPath(), JNITools.channelInterface("YunVa,stopRecordVoice"));
        assertTrue(voice.exists());
    }

    @Test
    public void newFileAndDeleteFile() {
        String path = new File(activity.getCacheDir(), "chat.amr").getPath();
        // newFile creates a missing file and reports true. It reports an existing file as
        // existing. It answers false when the parent path is a file. deleteFile answers whether a
        // file was removed.
        assertEquals("file==unexists===true", JNITools.channelInterface("YunVa,newFile," + path));
        assertEquals("file==exists", JNITools.channelInterface("YunVa,newFile," + path));
        assertEquals("file==unexists===false",
                JNITools.channelInterface("YunVa,newFile," + path + "/inside"));
        assertEquals("true", JNITools.channelInterface("YunVa,deleteFile," + path));
        assertFalse(new File(path).exists());
        assertEquals("false", JNITools.channelInterface("YunVa,deleteFile," + path));
    }
}

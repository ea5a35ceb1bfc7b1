/*
 * Tests RemoteDialog from config fetch to what the user sees. Each test has serve() encrypt a JSON
 * config into the body of a local HttpServer. It then calls a RemoteDialog entry point and pumps
 * the Robolectric main looper until the expected dialog or toast appears. RemoteDialog's show
 * flags and configUrl are static and outlive a test, so setUp resets them before every test. The
 * builders update, packageDialog, custom and button assemble the config trees. Their keys come
 * from name(), so they match whatever RemoteDialog reads.
 */
package com.dorleria.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dorleria.codec.utils.AESUtil;
import com.obtania.toast.utils.Rc4Util;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * RemoteDialog's public calls, each against a config served on 127.0.0.1. The config's
 * names, key, IV and cipher come at run time from the code's own hidden-string methods.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDialogTest {
    private static final String LINK = "http://127.0.0.1/app.apk";
    /**
     * Static so the static button() builder can read it. setUp must assign it before any builder
     * runs, because button() puts every colour under this key.
     */
    private static String colorName;

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads status and body while the test thread
     * writes them. Each request reads both fresh, so a change applies to the next fetch.
     */
    private volatile int status = HttpURLConnection.HTTP_OK;
    private volatile byte[] body = new byte[0];
    private String url;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        colorName = name(725, 730, -9951);
        RemoteDialog.isShowCheckUpdateDialog = false;
        RemoteDialog.isShowCustomDialog = false;
        RemoteDialog.isShowCheckPackageDialog = false;
        // Port 0 lets the OS pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // With the default empty body the length is 0, which HttpServer treats as a chunked
            // response with nothing written.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json";
        RemoteDialog.configUrl = url;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Delay 0 stops at once. errorsEndInAToast also stops the server early, and a second stop
        // here is not asserted against.
        server.stop(0);
    }

    @Test
    public void showDialogFetchesDecryptsAndShowsTheUpdate() throws Exception {
        serve(update(2, false));
        RemoteDialog.showDialog(activity);
        // The fetch runs off the test thread, so the looper must be pumped until the dialog is
        // posted.
        runUntil(() -> ShadowDialog.getShownDialogs().size() == 1);
        assertEquals("New version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        RemoteDialog.isShowCheckUpdateDialog = false;
        // Tests that configUrl may also be given Base64-encoded. A second dialog and no error
        // toast show it was decoded and fetched.
        RemoteDialog.configUrl = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
        RemoteDialog.showDialog(activity);
        runUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void updateOpensTheLinkSavesTheVersionAndForcedCannotBeDeclined() throws Exception {
        AlertDialog dialog = show(update(2, false));
        // A non-forced update keeps its negative button and can be cancelled.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(LINK), intent.getData());

        // Even with the flag cleared the count stays at 1, so version 2 is not offered again once
        // its link was opened.
        RemoteDialog.isShowCheckUpdateDialog = false;
        RemoteDialog.checkForUpdate(activity, update(2, false));
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A higher version with force true shows again, without a negative button and not
        // cancellable.
        RemoteDialog.checkForUpdate(activity, update(3, true));
        idle();
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse(LINK), shadowOf(activity).getNextStartedActivity().getData());
        // In the forced case the positive button opens the link but leaves the dialog up.
        assertTrue(forced.isShowing());
    }

    @Test
    public void missingPackageShowsButtonsByCountOfEnabledEntries() throws Exception {
        // The disabled first entry is skipped, and enabled entries fill positive, then neutral.
        // With two enabled entries the negative button stays hidden.
        AlertDialog dialog = show(packageDialog("com.example.missing",
                button(false, "Skipped", ""), button(true, "Get", ""), button(true, "Later", "")));
        assertEquals("Needed", shadowOf(dialog).getTitle().toString());
        assertEquals("Get", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        RemoteDialog.isShowCheckPackageDialog = false;
        // The activity's own package is installed, so no dialog is added.
        RemoteDialog.checkPackageInstalled(activity, packageDialog(activity.getPackageName(), button(true, "Get", "")));
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A malformed colour leaves the button's own colour
        RemoteDialog.checkPackageInstalled(activity, packageDialog("com.example.missing", button(true, "Get", "").put(colorName, "reddish")));
        idle();
        // Passing means the malformed colour did not stop the dialog from showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void customDialogPlacesButtonsByIndexAndShowsOnce() throws Exception {
        // Unlike the package dialog, buttons are placed by index: index 0 is positive, 1 is
        // neutral and 2 is negative. The disabled index 1 leaves neutral hidden.
        JSONObject config = custom(button(true, "One", ""), button(false, "Two", ""), button(true, "Three", ""));
        AlertDialog dialog = show(config);
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Body", shadowOf(dialog).getMessage().toString());
        assertEquals("One", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The button's "#FF0000" parses to Color.RED.
        assertEquals(Color.RED, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertEquals("Three", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // A repeat call while isShowCustomDialog is set adds no dialog.
        RemoteDialog.showCustomDialog(activity, config);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Malformed colours leave the dialog's own, and the button still runs its action
        RemoteDialog.isShowCustomDialog = false;
        JSONObject bad = custom(button(true, "Say", name(377, 383, -18642) + "Hello").put(colorName, "reddish"));
        // Two more entries of the custom object get values that are not valid colours.
        bad.getJSONObject(name(865, 871, -4341)).put(name(895, 905, -2936), "bluish").put(name(916, 928, -5336), "#12");
        RemoteDialog.showCustomDialog(activity, bad);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonActionsOpenALinkShowAToastAndDismiss() throws Exception {
        // An action starting with this prefix shows the rest of the text as a toast. The dismiss
        // action closes the dialog. Any other action, such as LINK, is opened with ACTION_VIEW.
        String toastPrefix = name(377, 383, -18642);
        String dismiss = name(556, 560, -9686);
        AlertDialog dialog = show(custom(button(true, "Open", LINK),
                button(true, "Say", toastPrefix + "Hello"), button(true, "Close", dismiss)));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(LINK), intent.getData());

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // Showing a toast does not close the dialog.
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorsEndInAToast() throws Exception {
        // A non-200 reply ends in a toast whose text ends with the status code.
        status = HttpURLConnection.HTTP_INTERNAL_ERROR;
        RemoteDialog.showDialog(activity);
        runUntil(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("500"));

        // With the server stopped the connection fails. That also ends in a toast and shows no
        // dialog.
        server.stop(0);
        RemoteDialog.showDialog(activity);
        runUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        RemoteDialog.configUrl = "";
        // An empty configUrl throws at once on the calling thread, so no looper pumping is needed.
        assertThrows(IllegalStateException.class, () -> RemoteDialog.showDialog(activity));
    }

    @Test
    public void rc4DecryptReadsWhatRc4Encrypted() {
        StringBuilder hex = new StringBuilder();
        for (byte b : Rc4Util.rc4("plain text".getBytes(StandardCharsets.UTF_8), "key".getBytes(StandardCharsets.UTF_8))) {
            // For a byte argument, %02x formats negative values as unsigned, so each byte gives
            // exactly two lowercase hex digits.
            hex.append(String.format("%02x", b));
        }
        assertEquals("plain text", Rc4Util.decrypt(hex.toString(), "key"));
    }

    private AlertDialog show(JSONObject config) throws Exception {
        serve(config);
        RemoteDialog.showDialog(activity);
        runUntil(() -> ShadowDialog.getShownDialogs().size() == 1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void serve(JSONObject config) throws Exception {
        // The charset, cipher transformation and key algorithm come from three ranges of
        // AESUtil.decodeString. The key and IV bytes come from name(), so the encryption matches
        // RemoteDialog's decryption.
        String charset = hidden(AESUtil.class, "decodeString", 20, 25, 23152);
        Cipher cipher = Cipher.getInstance(hidden(AESUtil.class, "decodeString", 0, 20, 31794));
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(name(758, 774, -10254).getBytes(charset), hidden(AESUtil.class, "decodeString", 25, 28, 23091)),
                new IvParameterSpec(name(774, 790, -875).getBytes(charset)));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(config.toString().getBytes(charset)));
        // The response is a JSON object with a single field holding the Base64 ciphertext.
        body = new JSONObject().put(name(790, 794, -5168), data).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, with each round running the main-looper
        // tasks posted so far.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checking once more makes a timeout fail with "timed out" rather than passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static JSONObject update(int version, boolean force) throws Exception {
        // Nests the update fields under one key: true, the version, the force flag, the message
        // "New version" and LINK.
        return new JSONObject().put(name(72, 83, -17518), new JSONObject()
                .put(name(83, 90, -31004), true)
                .put(name(90, 97, -32256), version)
                .put(name(97, 110, -28639), force)
                .put(name(110, 123, -25510), "New version")
                .put(name(133, 142, -30536), LINK));
    }

    private static JSONObject packageDialog(String packageName, JSONObject... buttons) throws Exception {
        // The nested object holds true, the package to check, the title "Needed" and the button
        // array.
        return new JSONObject().put(name(178, 190, -29793), new JSONObject()
                .put(name(190, 197, -30416), true)
                .put(name(197, 208, -23985), packageName)
                .put(name(208, 225, -20859), "Needed")
                .put(name(314, 321, -24325), new JSONArray(Arrays.asList(buttons))));
    }

    private static JSONObject custom(JSONObject... buttons) throws Exception {
        return new JSONObject().put(name(865, 871, -4341), new JSONObject()
                .put(name(871, 886, -6386), true)
                .put(name(886, 891, -5586), "Notice")
                .put(name(905, 912, -7634), "Body")
                .put(name(942, 949, -158), new JSONArray(Arrays.asList(buttons))));
    }

    /**
     * Every button gets "#FF0000" under colorName. Tests overwrite that value to try malformed
     * colours.
     */
    private static JSONObject button(boolean enabled, String text, String action) throws Exception {
        return new JSONObject()
                .put(name(737, 746, -8548), enabled)
                .put(name(746, 750, -10780), text)
                .put(name(752, 758, -7909), action)
                .put(colorName, "#FF0000");
    }

    /**
     * Reads a name by calling RemoteDialog.decryptString reflectively with the same start, end and
     * key.
     */
    private static String name(int start, int end, int key) throws Exception {
        return hidden(RemoteDialog.class, "decryptString", start, end, key);
    }

    private static String hidden(Class<?> owner, String method, int start, int end, int key) throws Exception {
        Method m = owner.getDeclaredMethod(method, int.class, int.class, int.class);
        // Needed because getDeclaredMethod also finds private methods, which invoke would
        // otherwise refuse.
        m.setAccessible(true);
        // A null receiver works only because the method is static.
        return (String) m.invoke(null, start, end, key);
    }
}

/*
 * Robolectric tests that open the migration screen through the app's own menus and then play the
 * other phone over a loopback socket on one fixed port. openMigration keeps Rx work inline while
 * navigating, then hands IO work back to real threads because the migration blocks on sockets.
 * waitFor pumps the main looper so results posted from those threads reach the views. Both
 * directions use one handshake: the sending side writes the int 181, the receiving side answers
 * one byte of 1, and after the user confirms, the sender writes a length and then that many zip
 * bytes.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** ExportActivity's menu opens the migration screen; sender and receiver talk over 127.0.0.1:39527. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class MigrationTest {
    /**
     * Both roles use this port, so a listener left open by one step or test makes the next bind or
     * connect fail.
     */
    private static final int PORT = 39527;
    private DataMigrationActivity screen;

    @After
    public void closeScreen() {
        // Cancelling the view model stops the background listener so the port is free for the next
        // test.
        if (screen != null) {
            screen.viewModel.cancel();
        }
        // Undoes the Rx hooks set during navigation so they don't carry into the next test.
        RxJavaPlugins.reset();
    }

    /** Launcher → main "more" popup → settings → export row → the export screen's migrate item. */
    private DataMigrationActivity openMigration() {
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        ExportActivity export = ExportTest.openExport();
        shadowOf(export).clickMenuItem(R.id.migrate);
        screen = AppStart.next(export, DataMigrationActivity.class);
        // the sockets block: from here on the migration tasks run on real background threads
        RxJavaPlugins.setIoSchedulerHandler(null);
        return screen;
    }

    /**
     * Polls every 20 ms for up to 15 s. Each round idles the main looper, so UI updates posted by
     * background threads are applied; without it a condition on view text would never change.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * The screen's server socket is opened on a background thread and may not be bound yet when
     * the click returns. Each attempt waits at most 1 s, failures retry every 50 ms, and after 10
     * s the last IOException is rethrown.
     */
    private static Socket connectWithRetry() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            try {
                Socket socket = new Socket();
                socket.connect(new InetSocketAddress("127.0.0.1", PORT), 1000);
                return socket;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    @Test
    public void senderToReceiverCarriesPreference() throws Exception {
        DataMigrationActivity activity = openMigration();
        SharedPreferences prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        prefs.edit().putInt("day_start_time", 4).commit();

        // This phone sends: it listens on 39527; the test takes the other phone's part of the handshake.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.binding.thirdButton.performClick();
        byte[] zip;
        try (Socket client = connectWithRetry()) {
            client.setSoTimeout(15_000);
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            // The sender speaks first with 181; the single byte 1 is the test's reply as receiver.
            assertEquals(181, in.readInt());
            out.write(1);
            out.flush();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("对方设备请求接收本机数据，是否发送？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The payload is length-prefixed, and readFully blocks until every byte arrives or the
            // 15 s timeout fires.
            zip = new byte[in.readInt()];
            in.readFully(zip);
        }
        waitFor(() -> "数据已发送".contentEquals(activity.binding.serverStatusText.getText()));
        boolean hasPrefs = false;
        try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = entries.getNextEntry(); e != null; e = entries.getNextEntry()) {
                // The preferences file named "data" is stored as sp/data.xml inside the archive.
                hasPrefs |= e.getName().equals("sp/data.xml");
            }
        }
        assertTrue(hasPrefs);

        // The receiving phone lacks the value; it connects to the typed address and imports what it gets.
        prefs.edit().remove("day_start_time").commit();
        activity.binding.secondButton.performClick();
        // Binding succeeds only once the screen's own listener has released the port;
        // reuse-address lets the bind go through while the old connection is still closing.
        waitFor(() -> {
            try (ServerSocket probe = new ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(new InetSocketAddress(PORT));
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        try (ServerSocket sender = new ServerSocket()) {
            sender.setReuseAddress(true);
            sender.bind(new InetSocketAddress("127.0.0.1", PORT));
            activity.binding.ipInput.setText("127.0.0.1");
            activity.binding.connectButton.performClick();
            sender.setSoTimeout(15_000);
            try (Socket peer = sender.accept()) {
                peer.setSoTimeout(15_000);
                DataOutputStream out = new DataOutputStream(peer.getOutputStream());
                out.writeInt(181);
                out.flush();
                assertEquals(1, peer.getInputStream().read());
                out.writeInt(zip.length);
                out.write(zip);
                out.flush();
                // The wait stays inside the try so the connection is open until the import has
                // written the value.
                waitFor(() -> prefs.getInt("day_start_time", 0) == 4);
            }
        }
        waitFor(() -> activity.getString(2131820851).contentEquals(activity.binding.clientStatusText.getText()));
    }

    @Test
    public void turningTheScreenKeepsTheSenderListening() throws Exception {
        DataMigrationActivity activity = openMigration();
        activity.binding.thirdButton.performClick();
        // Waiting for the listening status ensures the listener exists before recreate, so a later
        // 181 shows it survived.
        waitFor(() -> activity.getString(R.string.migration_listening_port).contentEquals(activity.binding.serverStatusText.getText()));
        activity.recreate();
        ShadowLooper.idleMainLooper();
        try (Socket client = connectWithRetry()) {
            client.setSoTimeout(15_000);
            assertEquals(181, new DataInputStream(client.getInputStream()).readInt());
        }
    }

    @Test
    public void emptyAddressShowsMessageAndOpensNoSocket() throws Exception {
        DataMigrationActivity activity = openMigration();
        try (ServerSocket listener = new ServerSocket()) {
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress("127.0.0.1", PORT));
            listener.setSoTimeout(500);
            // A whitespace-only address is the case tested: the status text must show a message
            // and, within 500 ms, no connection may arrive at the listener.
            activity.binding.ipInput.setText("  ");
            activity.binding.connectButton.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(activity.getString(2131820854), activity.binding.serverStatusText.getText().toString());
            try {
                listener.accept().close();
                fail("the screen connected");
            } catch (SocketTimeoutException expected) {
                // nobody connected
            }
        }
    }
}

/*
 * Device admin receiver with no overrides, so every callback keeps the DeviceAdminReceiver
 * defaults.
 */
package com.w.appusage.ui.service;

import android.app.admin.DeviceAdminReceiver;

public class AdminReciver extends DeviceAdminReceiver {
}

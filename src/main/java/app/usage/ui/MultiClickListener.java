/*
 * Dispatches a dialog button click to one of nine actions chosen by the kind given at
 * construction, with first and second holding the two captured objects that action needs. Each
 * branch casts them to its own types, so a listener must be built with the pair that matches its
 * kind. Kinds 0 and 1 work on a CheckAppListActivity's app list and search view, 2 checks an
 * entered code and starts a registration request, 3 stores a block time, 4 asks for device admin,
 * 5 starts a timed skip of a lock, 6 finishes an activity and calls a refusal callback, 7 reads
 * two time pickers, and any other kind forwards a number picker's value.
 */
package app.usage.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import app.helper.ActivityHelper;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.dialog.AppLimitDialogs;
import app.text.TextJoiner;
import functions.BinaryFunction;
import functions.ChoiceCallback;
import app.health.OverlayLockManager;
import app.health.SkipLockAction;
import S4.DialogHolder;
import app.result.ImmutablePair;
import app.result.SynchronizedLazy;
import intrinsics.KotlinIntrinsics;
import text.StringUtils;
import java.nio.charset.StandardCharsets;
import app.usage.chart.BlockManager;
import app.usage2.AuthRepository;
import app.util.TimeRangeDialogBuilder;

import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.service.BlackHoleActivity;

import io.reactivex.Single;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public final class MultiClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 7 have their own branch, and every other value
     * uses the number-picker branch.
     */
    public final int kind;
    /**
     * Captured objects that onClick casts to the types of the chosen branch; a pair that does not
     * match kind fails with a ClassCastException when the button is clicked.
     */
    public final Object first;
    public final Object second;

    public MultiClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The which argument i is read only by the kind 5 branch, as an index. The default branch
     * passes the picker value on in its place.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Opens the app selection dialog over the activity's full item list and adapter,
                // and the SearchCallback built with kind 0 receives the search view. allItems must
                // already be set, because checkNotNull throws otherwise.
                CheckAppListActivity checkAppListActivity = (CheckAppListActivity) first;
                SearchView searchView = (SearchView) second;
                ActivityHelper activityHelper = CheckAppListActivity.Companion;
                KotlinIntrinsics.checkParameterNotNull(checkAppListActivity, "this$0");
                KotlinIntrinsics.checkParameterNotNull(searchView, "$searchView");
                List list = checkAppListActivity.allItems;
                KotlinIntrinsics.checkNotNull(list);
                AppLimitDialogs.showAppSelectDialog(checkAppListActivity, list, checkAppListActivity.adapter, false, new SearchCallback(searchView, 0));
                return;
            case 1:
                Activity activity = (Activity) first;
                AppLimitationGroup appLimitationGroup = (AppLimitationGroup) second;
                KotlinIntrinsics.checkParameterNotNull(activity, "$activity");
                // Acts only when the activity is a CheckAppListActivity; for any other activity
                // the click does nothing.
                CheckAppListActivity listActivity = activity instanceof CheckAppListActivity ? (CheckAppListActivity) activity : null;
                if (listActivity != null) {
                    KotlinIntrinsics.checkParameterNotNull(appLimitationGroup, "point");
                    // Searches selectedList in order for the first entry with the same groupId as
                    // the clicked group. If none matches, found stays null and adapter is set to
                    // null.
                    Iterator it = listActivity.selectedList.iterator();
                    Object found = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((AppLimitationGroup) next).groupId == appLimitationGroup.groupId) {
                            found = next;
                            break;
                        }
                    }
                    listActivity.adapter = (AppLimitationGroup) found;
                    // Expands the search view after the selection changes.
                    listActivity.getSearchView().setIconified(false);
                    return;
                }
                return;
            case 2:
                ExportActivity exportActivity = (ExportActivity) first;
                DialogHolder dialogHolder = (DialogHolder) second;
                ActivityHelper exportDefaults = ExportActivity.DEFAULTS;
                KotlinIntrinsics.checkParameterNotNull(exportActivity, "this$0");
                KotlinIntrinsics.checkParameterNotNull(dialogHolder, "$dialog");
                EditText editText = exportActivity.codeInput;
                if (editText != null) {
                    // Trims the entered text, then Base64-encodes its UTF-8 bytes with flag 2
                    // (NO_WRAP, so no trailing newline), so it can be compared with the encoded
                    // keys below.
                    CharSequence trimmed = StringUtils.trim(editText.getText().toString());
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] bytes = trimmed.toString().getBytes(charset);
                    KotlinIntrinsics.checkExpressionNotNull(bytes, "this as java.lang.String).getBytes(charset)");
                    String encoded = Base64.encodeToString(bytes, 2);
                    // accepted codes (Base64) mapped to how many characters of the decoded code are kept
                    ImmutablePair[] immutablePairArr = {new ImmutablePair("Z3Vhbmc=", null), new ImmutablePair("dHMyMDI0", 5), new ImmutablePair("emoyMDI0", 5), new ImmutablePair("eWMyMDI0", 5), new ImmutablePair("dHMyMDI1", 6), new ImmutablePair("eGoyMDI1", 6), new ImmutablePair("emoyMDI1", 6), new ImmutablePair("eWMyMDI1", 6), new ImmutablePair("Z3oyMDI1", 6), new ImmutablePair("bHoyMDI1", 6), new ImmutablePair("eHoyMDI1", 6), new ImmutablePair("dHMyMDI2", 6), new ImmutablePair("eWMyMDI2", 6), new ImmutablePair("bHoyMDI2", 6), new ImmutablePair("Z3oyMDI2", 6), new ImmutablePair("emoyMDI2", 6), new ImmutablePair("eGoyMDI2", 6), new ImmutablePair("d2gyMDI2", 6)};
                    LinkedHashMap linkedHashMap = new LinkedHashMap(com.bumptech.glide.c_2.w(18));
                    // The map keeps the table's order, and if a key appeared twice the later value
                    // would win.
                    for (int index = 0; index < 18; index++) {
                        ImmutablePair immutablePair = immutablePairArr[index];
                        linkedHashMap.put(immutablePair.first, immutablePair.second);
                    }
                    // A code is accepted only when its encoding equals one of the keys exactly.
                    // The match is case-sensitive and is made after trimming.
                    if (linkedHashMap.keySet().contains(encoded)) {
                        KotlinIntrinsics.checkNotNull(encoded);
                        byte[] encodedBytes = encoded.getBytes(charset);
                        KotlinIntrinsics.checkExpressionNotNull(encodedBytes, "this as java.lang.String).getBytes(charset)");
                        // Decoding the matched key gives back the trimmed input, so codeText
                        // starts out equal to what was typed.
                        byte[] decoded = Base64.decode(encodedBytes, 2);
                        KotlinIntrinsics.checkExpressionNotNull(decoded, "decode(...)");
                        String codeText = new String(decoded, charset);
                        Integer length = (Integer) linkedHashMap.get(encoded);
                        // A null length keeps the whole text. A length of 5 or 6 keeps only that
                        // many leading characters, so with 5 a text "abcdefg" becomes "abcde".
                        if (length != null) {
                            codeText = codeText.substring(0, length.intValue());
                            KotlinIntrinsics.checkExpressionNotNull(codeText, "this as java.lang.String…ing(startIndex, endIndex)");
                        }
                        exportActivity.pendingText = codeText;
                        // account name is built from a random UUID and the accepted code
                        UUID randomUUID = UUID.randomUUID();
                        KotlinIntrinsics.checkNotNull(randomUUID);
                        // Writes the UUID's two 64-bit halves big-endian into 16 bytes. Base64 of
                        // 16 bytes is 24 characters ending in two padding signs, so stripping '='
                        // leaves 22 characters, used both as the account's local part and as
                        // register's second argument.
                        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
                        KotlinIntrinsics.checkExpressionNotNull(buffer, "wrap(...)");
                        buffer.putLong(randomUUID.getMostSignificantBits());
                        buffer.putLong(randomUUID.getLeastSignificantBits());
                        byte[] array = buffer.array();
                        KotlinIntrinsics.checkExpressionNotNull(array, "array(...)");
                        String uuidBase64 = Base64.encodeToString(array, 2);
                        KotlinIntrinsics.checkExpressionNotNull(uuidBase64, "encodeToString(...)");
                        String uuidText = StringUtils.replace(uuidBase64, "=", "");
                        String etString = exportActivity.pendingText;
                        if (etString != null) {
                            String account = uuidText + "@" + etString + ".cn";
                            // Shows a progress toast before the network call. The dialog in
                            // dialogHolder is passed to both callbacks so they can act on it when
                            // the request ends.
                            CompatHelper.showShortToast("开始激活中，请等待");
                            AlertDialog alertDialog = (AlertDialog) dialogHolder.value;
                            SynchronizedLazy synchronizedLazy = AuthRepository.authApi;
                            BlockManager.getInstance().getClass();
                            Single register = AuthRepository.register(account, uuidText);
                            // register returns a Single. The first observer receives the reply
                            // together with the activity, account, uuidText and dialog, and the
                            // second receives errors together with the dialog.
                            KotlinIntrinsics.checkExpressionNotNull(register.subscribe(new FunctionObserver(new ResultCallback(exportActivity, account, uuidText, alertDialog, 1), 4), new FunctionObserver(new ErrorDialogCallback(alertDialog, 2), 5)), "subscribe(...)");
                            return;
                        }
                        KotlinIntrinsics.throwUninitialized("etString");
                        throw null;
                    }
                    // An unmatched code shows an error toast and closes the export screen instead
                    // of letting the user try again in place.
                    CompatHelper.showShortToast("实验激活码错误，请重试");
                    exportActivity.finish();
                    return;
                }
                // Reached only when codeInput is null, which is reported as an uninitialized
                // Kotlin property.
                KotlinIntrinsics.throwUninitialized("et");
                throw null;
            case 3:
                BlackHoleActivity blackHoleActivity = (BlackHoleActivity) first;
                EditText minutesInput = (EditText) second;
                BlockManager blockManager = BlackHoleActivity.companion;
                KotlinIntrinsics.checkParameterNotNull(blackHoleActivity, "this$0");
                KotlinIntrinsics.checkParameterNotNull(minutesInput, "$et");
                try {
                    // Empty or non-numeric input makes parseInt throw, and the exception is
                    // printed while the stored value stays unchanged. Otherwise the number is
                    // multiplied by 60 before it is stored, so 30 is saved as 1800 under
                    // block_use_time, and showBlockTime then refreshes the display.
                    int parseInt = Integer.parseInt(minutesInput.getText().toString());
                    ResourceHolder.getInstance().putPrefInt(parseInt * 60, "block_use_time");
                    blackHoleActivity.showBlockTime();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                ComponentName componentName = (ComponentName) first;
                ComponentActivity act = (FragmentActivity) second;
                KotlinIntrinsics.checkParameterNotNull(componentName, "$adminReceiver");
                KotlinIntrinsics.checkParameterNotNull(act, "$act");
                // Builds the standard device-admin request for the given receiver. The result
                // comes back to act with request code 1.
                Intent intent = new Intent();
                intent.setAction("android.app.action.ADD_DEVICE_ADMIN");
                intent.putExtra("android.app.extra.DEVICE_ADMIN", componentName);
                act.startActivityForResult(intent, 1);
                return;
            case 5:
                OverlayLockManager overlayLockManager = (OverlayLockManager) first;
                String packageName = (String) second;
                KotlinIntrinsics.checkParameterNotNull(overlayLockManager, "this$0");
                KotlinIntrinsics.checkParameterNotNull(packageName, "$packageName");
                // The clicked item index i picks 5, 15, 30 or 45 minutes, converted to
                // milliseconds through a long factor, so index 2 gives 30 * 60 * 1000 = 1800000.
                // The array has four entries, so i must be 0 to 3.
                long duration = (new Integer[]{5, 15, 30, 45})[i].intValue() * 60 * 1000L;
                int settingsValue = SettingsConstants.DEFAULT_VALUE;
                // SkipLockAction carries the duration, the manager and the package to skip. It is
                // started through ActivityHelper with the manager's context.
                SkipLockAction skipLockAction = new SkipLockAction(duration, overlayLockManager, packageName);
                ActivityHelper.startAction(overlayLockManager.context, true, skipLockAction);
                return;
            case 6:
                Activity hostActivity = (Activity) first;
                ChoiceCallback choiceCallback = (ChoiceCallback) second;
                KotlinIntrinsics.checkParameterNotNull(hostActivity, "$activity");
                KotlinIntrinsics.checkParameterNotNull(choiceCallback, "$onRefuse");
                // The activity is finished before the refusal callback runs, so the callback sees
                // it already finishing.
                hostActivity.finish();
                choiceCallback.invoke();
                return;
            case 7:
                TimeRangeDialogBuilder timeRangeDialogBuilder = (TimeRangeDialogBuilder) first;
                BinaryFunction binaryFunction = (BinaryFunction) second;
                int flag = TimeRangeDialogBuilder.FLAG_NONE;
                KotlinIntrinsics.checkParameterNotNull(timeRangeDialogBuilder, "this$0");
                KotlinIntrinsics.checkParameterNotNull(binaryFunction, "$onCallback");
                // tertiary supplies the first string passed to accept and secondary the second.
                // Clearing focus on both pickers first commits any hour or minute still being
                // typed before the values are read.
                ResourceHolder resourceHolder = timeRangeDialogBuilder.binding;
                ((TimePicker) resourceHolder.tertiary).clearFocus();
                ((TimePicker) resourceHolder.secondary).clearFocus();
                // Each time is formatted as zero-padded HH:mm, so hour 9 and minute 5 give 09:05.
                // API 23 and later use getHour and getMinute, and older releases use
                // getCurrentHour and getCurrentMinute.
                String startTime = TextJoiner.concat(Build.VERSION.SDK_INT >= 23 ? String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((TimePicker) resourceHolder.tertiary).getHour())}, 1)) : String.format("%02d", Arrays.copyOf(new Object[]{((TimePicker) resourceHolder.tertiary).getCurrentHour()}, 1)), ":", Build.VERSION.SDK_INT >= 23 ? String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((TimePicker) resourceHolder.tertiary).getMinute())}, 1)) : String.format("%02d", Arrays.copyOf(new Object[]{((TimePicker) resourceHolder.tertiary).getCurrentMinute()}, 1)));
                // The callback receives the first picker's time first and the second picker's time
                // second.
                binaryFunction.accept(startTime, TextJoiner.concat(Build.VERSION.SDK_INT >= 23 ? String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((TimePicker) resourceHolder.secondary).getHour())}, 1)) : String.format("%02d", Arrays.copyOf(new Object[]{((TimePicker) resourceHolder.secondary).getCurrentHour()}, 1)), ":", Build.VERSION.SDK_INT >= 23 ? String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(((TimePicker) resourceHolder.secondary).getMinute())}, 1)) : String.format("%02d", Arrays.copyOf(new Object[]{((TimePicker) resourceHolder.secondary).getCurrentMinute()}, 1))));
                return;
            default:
                NumberPicker numberPicker = (NumberPicker) first;
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) second;
                KotlinIntrinsics.checkParameterNotNull(numberPicker, "$numberPicker");
                KotlinIntrinsics.checkParameterNotNull(onClickListener, "$listener");
                // Focus is cleared to commit a value typed into the picker. That value then
                // replaces the clicked button index as the which argument given to the wrapped
                // listener, together with the same dialog.
                numberPicker.clearFocus();
                onClickListener.onClick(dialog, numberPicker.getValue());
                return;
        }
    }
}

/*
 * Click listener for the data migration screen, with four behaviours picked by action. Action 0
 * closes the screen. Action 1 switches to the server view, works out a local IPv4 address to show,
 * and starts a background task. Action 2 returns to the mode chooser and calls the view model's
 * cancel. Any other action reads the typed IP and, when it is not empty, starts a different
 * background task aimed at that address. Both tasks run on the io scheduler and deliver callbacks
 * on the main thread. They share the view model's single disposable field, so starting one first
 * disposes whatever that field still holds.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.view.View;

import com.w.appusage.ui.DataMigrationActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;
import collections.EnumerationIterator;
import collections.IteratorSequence;
import databinding.DataMigrationBinding;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;
import outcome.ResultUtils;
import app.result.FailureResult;
import sequences.FilteringSequence;
import sequences.FlatteningSequence;
import sequences.IterableFlattener;
import sequences.OnceSequence;
import sequences.SequenceUtils;
import sequences.TransformingSequence;
import sequences.ValueSequence;
import app.task.CallbackObserver;
import app.task.TaskDispatcher;
import text.StringUtils;

public final class MigrationClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0, 1, 2, or anything else.
     */
    public final int action;
    public final DataMigrationActivity activity;

    public MigrationClickListener(DataMigrationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int currentAction = this.action;
        final DataMigrationActivity dataMigrationActivity = this.activity;
        switch (currentAction) {
            case 0: {
                ActivityHelper companion = DataMigrationActivity.Companion;

                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");

                dataMigrationActivity.finish();

                break;
            }
            case 1: {
                ActivityHelper companion = DataMigrationActivity.Companion;

                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");

                DataMigrationBinding binding = dataMigrationActivity.binding;


                // binding and viewModel must both be set before any click. A null here takes the
                // uninitialized-property path and no view is changed.
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The server layout is shown and the mode layout hidden; action 2 swaps them back.
                binding.serverLayout.setVisibility(View.VISIBLE);
                DataMigrationBinding binding2 = dataMigrationActivity.binding;


                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.modeLayout.setVisibility(View.GONE);
                MigrationViewModel viewModel = dataMigrationActivity.viewModel;


                if (viewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The address string worked out below, or a fallback message, is published through
                // this importing live data.
                androidx.lifecycle.MutableLiveData addressData = viewModel.importing;
                Object address;
                // Any exception from enumerating interfaces or from the filters is caught and
                // wrapped as a failure result. That result later turns into the no-address
                // message.
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    KotlinIntrinsics.checkNotNullExpressionValue(networkInterfaces, "getNetworkInterfaces(...)");
                    EnumerationIterator interfaceIterator = new EnumerationIterator(networkInterfaces);
                    IteratorSequence interfaceSequence = new IteratorSequence(1, interfaceIterator);
                    ValueSequence sequence = interfaceSequence;
                    // Wraps the sequence in OnceSequence unless it already is one, since the
                    // Enumeration behind it can be walked only once.
                    ValueSequence onceSequence = !(sequence instanceof OnceSequence) ? new OnceSequence(interfaceSequence) : sequence;

                    NetworkAddressFilter activeInterface = NetworkAddressFilter.isInterfaceUp;
                    // The chain applies isInterfaceUp, flattens each interface to
                    // inetAddressesStream, then applies isIpv4 and isNotLoopback, maps with
                    // hostAddressString and keeps isPrivateAddressPrefix, in that order.
                    FilteringSequence interfaces = new FilteringSequence(onceSequence, activeInterface);

                    IterableFlattener flattener = IterableFlattener.INSTANCE;

                    FlatteningSequence addresses = new FlatteningSequence(interfaces, NetworkAddressFilter.inetAddressesStream, flattener);

                    NetworkAddressFilter addressFilter = NetworkAddressFilter.isIpv4;
                    FilteringSequence filteredAddresses = new FilteringSequence(addresses, addressFilter);

                    NetworkAddressFilter ipv4Filter = NetworkAddressFilter.isNotLoopback;

                    FilteringSequence ipv4Addresses = new FilteringSequence(filteredAddresses, ipv4Filter);

                    NetworkAddressFilter hostAddress = NetworkAddressFilter.hostAddressString;
                    TransformingSequence hostAddresses = new TransformingSequence(ipv4Addresses, hostAddress);

                    NetworkAddressFilter hostFilter = NetworkAddressFilter.isPrivateAddressPrefix;

                    // toList walks the whole chain; an empty list means no interface gave a
                    // matching address.
                    List list = SequenceUtils.toList(new FilteringSequence(hostAddresses, hostFilter));
                    Iterator iterator = list.iterator();
                    Object candidate;
                    // prefer an address of the local 192.x network
                    while (true) {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                        String host = (String) candidate;
                        KotlinIntrinsics.checkNotNull(host);
                        if (host.startsWith("192.")) {
                            break;
                        }
                    }
                    address = (String) candidate;
                    if (address == null) {
                        address = (String) CollectionUtils.firstOrNull(list);
                    }
                } catch (Throwable th) {
                    address = ResultUtils.createFailure(th);
                }
                // A failure result and a null address both become null here, which shows the
                // migration_no_address string instead.
                String localAddress = (String) (address instanceof FailureResult ? null : address);
                addressData.setValue(localAddress == null ? MigrationViewModel.getStringResource(R.string.migration_no_address) : localAddress);
                MigrationViewModel model = dataMigrationActivity.viewModel;


                if (model == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // inProgress goes true before the task starts; the completion action
                // ViewModelStateTask 1 sets it back to false.
                model.inProgress.setValue(Boolean.TRUE);
                // The earlier subscription is disposed first, so it stops before the new one
                // replaces the shared disposable field.
                Disposable disposable = model.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }

                // subscribeOn io runs the emitter body off the main thread. observeOn moves every
                // callback to the main thread, which LiveData.setValue requires.
                Observable observable = Observable.create(new TaskDispatcher(10, model)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                StateUpdateFunction onNext = new StateUpdateFunction(model, 2);
                CallbackObserver nextObserver = new CallbackObserver(onNext, 24);
                StateUpdateFunction onError = new StateUpdateFunction(model, 3);
                // Next values go to StateUpdateFunction mode 2 and errors to mode 3. Completion
                // goes to ViewModelStateTask 1, which clears inProgress and sets the
                // migration_sent status. The returned disposable is stored so a later start can
                // dispose it.
                model.disposable = observable.subscribe(nextObserver, new CallbackObserver(onError, 25), new ViewModelStateTask(model, 1));

                break;
            }
            // Reverse of action 1: the mode layout is shown, the server layout hidden, and the
            // view model's cancel is called.
            case 2: {
                ActivityHelper companion = DataMigrationActivity.Companion;

                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");

                DataMigrationBinding binding = dataMigrationActivity.binding;


                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.serverLayout.setVisibility(View.GONE);
                DataMigrationBinding binding2 = dataMigrationActivity.binding;


                if (binding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.modeLayout.setVisibility(View.VISIBLE);
                MigrationViewModel viewModel = dataMigrationActivity.viewModel;


                if (viewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.cancel();
                break;
            }
            default: {
                ActivityHelper companion = DataMigrationActivity.Companion;

                KotlinIntrinsics.checkNotNullParameter(dataMigrationActivity, "this$0");

                MigrationViewModel viewModel = dataMigrationActivity.viewModel;


                if (viewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                DataMigrationBinding binding = dataMigrationActivity.binding;


                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text is trimmed, so input made only of spaces counts as empty.
                String ip = StringUtils.trim(binding.ipInput.getText().toString()).toString();
                KotlinIntrinsics.checkNotNullParameter(ip, "ip");

                int length = ip.length();
                androidx.lifecycle.MutableLiveData status = viewModel.status;
                // Empty input starts no task; it only shows the migration_stopped status.
                if (length == 0) {
                    status.setValue(MigrationViewModel.getStringResource(R.string.migration_stopped));
                } else {

                    // finished is reset to false and the status set to searching before any task
                    // starts, so the screen shows the new attempt at once.
                    viewModel.finished.setValue(Boolean.FALSE);
                    status.setValue(MigrationViewModel.getStringResource(R.string.migration_searching));

                    Disposable disposable = viewModel.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }

                    // The trimmed IP is handed to ActionHandler, which builds the emitter body for
                    // this task.
                    Observable observable = Observable.create(new ActionHandler(1, viewModel, ip)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    StateUpdateFunction onNext = new StateUpdateFunction(viewModel, 0);
                    CallbackObserver nextObserver = new CallbackObserver(onNext, 22);
                    StateUpdateFunction onError = new StateUpdateFunction(viewModel, 1);
                    // Next values go to StateUpdateFunction mode 0, errors to mode 1, and
                    // completion to ViewModelStateTask action 0. The disposable is stored in the
                    // same field that action 1 uses.
                    viewModel.disposable = observable.subscribe(nextObserver, new CallbackObserver(onError, 23), new ViewModelStateTask(viewModel, 0));

                }

                break;
            }
        }

    }
}

/*
 * Cancellation hook that closes the socket it was given; any exception from close is caught and
 * wrapped in a failure result that is then dropped, so close errors never leave cancel.
 */
package app.usage.ui;

import java.net.Socket;

import intrinsics.KotlinIntrinsics;
import outcome.ResultUtils;
import rx.RxCancellable;

public final class SocketCanceller implements RxCancellable {
    public final Socket socket;

    public SocketCanceller(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void cancel() {
        Socket socket = this.socket;
        KotlinIntrinsics.checkNotNullParameter(socket, "$socket");
        try {
            socket.close();
        } catch (Throwable th) {
            // The wrapped failure is not stored or logged.
            ResultUtils.createFailure(th);
        }
    }
}

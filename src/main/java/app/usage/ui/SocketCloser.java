/*
 * Cancel hook for an RxJava stream: it closes the client socket held in the Ref, if one is stored,
 * and then the server socket. Each close has its own catch that logs the error, so a failing
 * client close never stops the server close.
 */
package app.usage.ui;

import kotlin.jvm.internal.Ref;
import prompt.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

import java.net.ServerSocket;
import java.net.Socket;

public final class SocketCloser implements io.reactivex.functions.Cancellable {
    public final Ref.ObjectRef client;
    public final ServerSocket server;

    public SocketCloser(Ref.ObjectRef client, ServerSocket server) {
        this.client = client;
        this.server = server;
    }

    @Override
    public final void cancel() {
        Ref.ObjectRef dialogHolder = this.client;
        Intrinsics.checkNotNullParameter(dialogHolder, "$client");
        ServerSocket serverSocket = this.server;
        Intrinsics.checkNotNullParameter(serverSocket, "$server");
        // The Ref is read at cancel time, so a client stored after construction is also closed.
        Socket socket = (Socket) dialogHolder.element;
        if (socket != null) {
            try {
                socket.close();
            } catch (Throwable th) {
                DialogHelper.logError(th);
            }
        }
        try {
            serverSocket.close();
        } catch (Throwable th) {
            DialogHelper.logError(th);
        }
    }
}

package app.usage.ui;

import S4.DialogHolder;
import prompt.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * On cancel, closes the accepted client socket if there is one, then the server socket.
 */
public final class SocketCloser implements io.reactivex.functions.Cancellable {
    public final DialogHolder client;
    public final ServerSocket server;

    public SocketCloser(DialogHolder client, ServerSocket server) {
        this.client = client;
        this.server = server;
    }

    @Override
    public final void cancel() {
        DialogHolder dialogHolder = this.client;
        Intrinsics.checkNotNullParameter(dialogHolder, "$client");
        ServerSocket serverSocket = this.server;
        Intrinsics.checkNotNullParameter(serverSocket, "$server");
        // There is no client socket until a connection has been accepted, so null is skipped.
        Socket socket = (Socket) dialogHolder.value;
        if (socket != null) {
            // Each close has its own try, so a failure closing the client still lets the server
            // close. Errors are logged, not rethrown.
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

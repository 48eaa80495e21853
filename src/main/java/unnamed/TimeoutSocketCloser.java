package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;

public final class TimeoutSocketCloser extends AsyncTimeout {
    public final Socket socket;

    /**
     * Create a timeout that closes the given socket when it expires.
     * @param socket the socket to use
     */
    public TimeoutSocketCloser(Socket socket) {
        this.socket = socket;
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException ste = new SocketTimeoutException("timeout");
        if (cause != null) {
            ste.initCause(cause);
        }
        return ste;
    }

    /**
     * Closes the socket. A failure to close is logged; an AssertionError is only
     * swallowed when it has a cause and its message mentions "getsockname failed".
     */
    @Override
    public final void timedOut() {
        Socket sock = this.socket;
        try {
            sock.close();
        } catch (Exception e) {
            Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + sock, e);
        } catch (AssertionError e) {
            if (e.getCause() != null) {
                String message = e.getMessage();
                boolean matches = false;
                if (message != null) {
                    matches = StringUtils.contains(message, "getsockname failed", false);
                }
                if (matches) {
                    Logger.getLogger("okio.Okio").log(Level.WARNING, "Failed to close timed out socket " + sock, e);
                    return;
                }
            }
            throw e;
        }
    }
}

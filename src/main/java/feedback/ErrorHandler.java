/*
 * Turns a request failure into a Toast whose text depends on the kind of failure.
 */
package feedback;

import android.content.Context;
import android.widget.Toast;

import com.meldero.earndoge.R;

import java.io.IOException;

/**
 * Tells the user that a request failed. The int is the Toast duration. A failure to reach the
 * server (no connection, timeout) gets its own text; any other failure, such as an HTTP error or an
 * unreadable reply, gets the generic error text. Callers print the stack trace themselves.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error, Context context, int duration) {
        // IOException and its subclasses, such as socket timeouts, get the connection text. Every
        // other Throwable gets the generic text.
        int text = error instanceof IOException ? R.string.errorHandler_connection : R.string.ticketDetails_java_errorOccurred;
        Toast.makeText(context, context.getString(text), duration).show();
    }
}

/*
 * Shows a reply's control message as a Toast in the device language.
 */
package feedback;

import android.content.Context;
import android.widget.Toast;

import com.meldero.earndoge.model.Users;

import common.ControlMessages;

/**
 * Shows the server's message held in a reply's control block. The int is the Toast duration.
 */
public final class MessageShower {

    private MessageShower() {
    }

    public static void show(Users users, Context context, int duration) {
        // Reads users.getControl() without a check, so a reply without a control block fails here.
        Toast.makeText(context, ControlMessages.getMessage(users.getControl()), duration).show();
    }
}

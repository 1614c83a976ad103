/*
 * Shows two AlertDialog variants and styles their buttons from an OnShowListener, once getButton
 * can return the created buttons. Each styled button gets a square icon a tenth of iconSize on its
 * left, so iconSize 720 gives 72. It also gets a flat background color.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import app.res.ColorRes;
import app.res.StringIds;

public abstract class DialogUtils {

    public static void showOkDialog(final Context context,String title, String message,
            final int iconSize, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                Button b = ((AlertDialog)dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                AppUtils.setLeftIconSquare(b,
                        AppUtils.loadDrawable(context, "icono_ok_fondo_transparente"), iconSize/10);
                // getDefaultColor reduces the color state list to one color, and
                // setBackgroundColor replaces the button's background with it.
                b.setBackgroundColor(context.getResources().getColorStateList(ColorRes.okButton).getDefaultColor());
            }

        });
        dialog.show();
    }

    /**
     * Same as showOkDialog, plus a cancel button whose handler only cancels the dialog. The
     * caller's listener goes to the OK button alone.
     */
    public static void showConfirmDialog(final Context context, String title, String message,
            final int iconSize, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton(context.getString(StringIds.cancelText),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alert = (AlertDialog) dialogInterface;
                Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                AppUtils.setLeftIconSquare(b,
                        AppUtils.loadDrawable(context, "icono_ok_fondo_transparente"), iconSize/10);
                b.setBackgroundColor(context.getResources().getColorStateList(ColorRes.okButton).getDefaultColor());
                // The variable is reused for the negative button, which gets the close icon and
                // the cancel color.
                b = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                AppUtils.setLeftIconSquare(b,
                        AppUtils.loadDrawable(context, "icono_cerrar_fondo_transparente"), iconSize/10);
                b.setBackgroundColor(context.getResources().getColorStateList(ColorRes.cancelButton).getDefaultColor());
            }

        });
        dialog.show();
    }
}

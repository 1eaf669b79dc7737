/*
 * Shows a dialog that holds a MultiColorPicker set to a starting color and reports the chosen
 * color through a callback. The constructor builds the picker inside a full-size RelativeLayout,
 * then adds OK and Cancel buttons that share one click listener. On OK that listener reads the
 * picker's current color, passes it to the supplied OnColorSelectedListener and dismisses the
 * dialog. Cancel only dismisses.
 */
package com.mimenix.gardenphotoframes;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {

    // -- Private fields -----------------------------------------------------
    private MultiColorPicker colorPickerView;
    // the callback received when the user "sets" the color in the dialog
    private final OnColorSelectedListener onColorSelectedListener;
    /**
     * Both buttons use this one listener and it branches on the button code. As a field
     * initializer it is assigned before the constructor body hands it to setButton.
     */
    private DialogInterface.OnClickListener onClickListener =
            new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case BUTTON_POSITIVE: // OK
                            // The color is read when OK is pressed, so the callback gets whatever
                            // the user last chose in the picker, not the initial color.
                            int selectedColor = colorPickerView.getColor();
                            onColorSelectedListener.onColorSelected(selectedColor);
                            dialog.dismiss();
                            break;
                        case BUTTON_NEGATIVE: // Cancel
                            dialog.dismiss();
                            break;
                        // No neutral button is added, so in practice only the two cases above run.
                        default:
                            break;
                    }
                }
            };

    // -- Constructor --------------------------------------------------------
    public ColorPickerDialog(Context context, int initialColor,
                             OnColorSelectedListener onColorSelectedListener) {
        super(context);
        // Stored before the buttons are wired. It is not null-checked, so a null listener throws
        // only when OK is pressed.
        this.onColorSelectedListener = onColorSelectedListener;

        RelativeLayout root = new RelativeLayout(context);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        colorPickerView = new MultiColorPicker(context);
        // The starting color is applied before the picker is attached, so the first layout already
        // shows it.
        colorPickerView.setColor(initialColor);
        root.addView(colorPickerView, params);

        // Ok button
        this.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(android.R.string.ok), onClickListener);
        // Cancel button
        this.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(android.R.string.cancel), onClickListener);

        this.setView(root);
    }

    // -- Interfaces ---------------------------------------------------------
    public interface OnColorSelectedListener {
        /**
         * Callback when the color is set in the dialog.
         */
        public void onColorSelected(int color);
    }
}

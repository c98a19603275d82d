package colorpicker;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Colour picker results for the live wallpaper screen and its setting dialogs. The picker dialog
 * calls back the Activity that shows it only when it implements ColorPickerDialogListener, so this
 * callback is that listener: onColorSelected(dialogId, color) and onDialogDismissed(dialogId).
 */
public interface ColorSelectCallback extends ColorPickerDialogListener {
}

// Replacement of uz.shift.colorpicker.OnColorChangedListener (own code): told the colour a touch
// on a LineColorPicker selected.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}

/*
 * Listener that copies the number picker's selected value into the birthdate screen's age field
 * each time the wheel moves.
 */
package app.call.ui;

import com.shawnlin.numberpicker.NumberPicker;
import com.solvevia.livevideocallscreen.activity.EnterBirthdateActivity;

public class BirthdateNumberPickerListener implements NumberPicker.OnValueChangeListener {

    public final EnterBirthdateActivity activity;

    public BirthdateNumberPickerListener(EnterBirthdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the new value is kept, as a decimal string, so picking 25 stores "25".
        activity.age = String.valueOf(newVal);
    }
}

package app.call.ui;

import com.shawnlin.numberpicker.NumberPicker;
import com.solvevia.livevideocallscreen.activity.EnterBirthdateActivity;

public class BirthdateNumberPickerListener implements NumberPicker.d_2 {

    public final EnterBirthdateActivity activity;

    public BirthdateNumberPickerListener(EnterBirthdateActivity activity) {
        this.activity = activity;
    }
}

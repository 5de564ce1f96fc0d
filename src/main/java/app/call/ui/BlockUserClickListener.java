/*
 * Shows a yes/no confirmation dialog when the block control is tapped. Yes asks the video call
 * screen to block the user and then closes the dialog. No only closes it. Each tap builds a new
 * dialog.
 */
package app.call.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvevia.livevideocallscreen.activity.AgoraVideoCallActivity;

import gallery.app.silicon.photosvideo.R;

public class BlockUserClickListener implements View.OnClickListener {

    public final AgoraVideoCallActivity activity;

    public BlockUserClickListener(AgoraVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_user_confirmation_dialog);
        // The transparent window background stops the default dialog frame from drawing behind the
        // custom layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        TextView yes = dialog.findViewById(R.id.tv_yes);
        TextView no = dialog.findViewById(R.id.tv_no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block request runs before the dialog is dismissed.
                activity.blockUser("");
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No just closes the dialog and never calls blockUser.
                dialog.dismiss();
            }
        });
    }
}

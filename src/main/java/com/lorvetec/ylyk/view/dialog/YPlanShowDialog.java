/*
 * Shows a layout with a target-score text and a close button. The score is kept in a field and
 * written into the text whenever both the score and the view exist, so setTargetScore works
 * whether it is called before or after the dialog is built.
 */
package com.lorvetec.ylyk.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorvetec.ylyk.R;

/**
 * The deep plan's notice: the target score the plan leads to. setTargetScore may come after show,
 * before or after the dialog is built.
 */
public class YPlanShowDialog extends DialogFragment {

    private int targetScore;
    private TextView targetText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.FreeDialog);
        View rootView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_yplan_show, null);
        targetText = rootView.findViewById(R.id.tv_yplan_target);
        rootView.findViewById(R.id.tv_yplan_close).setOnClickListener(v -> dismiss());
        dialog.setContentView(rootView);
        // Writes a score that was set before the dialog was built.
        showTargetScore();
        return dialog;
    }

    public void setTargetScore(int targetScore) {
        this.targetScore = targetScore;
        // Updates the dialog at once if it is already built; otherwise the value waits for
        // onCreateDialog.
        showTargetScore();
    }

    private void showTargetScore() {
        // targetText is null until onCreateDialog has run.
        if (targetText != null) {
            targetText.setText("目标分数:" + targetScore + "分");
        }
    }
}

package com.lorvetec.ylyk.module.mainMine.report;

/**
 * Adapter that runs the dialog callback's onDismiss when invoked and always returns null.
 */
public final class ReportDismissAction implements kotlin.jvm.functions.Function0 {
    public final ReportActivity.ReportDialogCallback callback;

    public ReportDismissAction(ReportActivity.ReportDialogCallback reportDialogCallback) {
        this.callback = reportDialogCallback;
    }

    /**
     * The callback is not null-checked; a null one fails here, not in the constructor.
     */
    @Override
    public final Object invoke() {
        this.callback.onDismiss();
        return null;
    }
}

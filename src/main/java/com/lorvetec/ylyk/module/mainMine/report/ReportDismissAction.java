package com.lorvetec.ylyk.module.mainMine.report;

/**
 * Adapter that runs the activity's selectRemainingImages when invoked and always returns null.
 */
public final class ReportDismissAction implements kotlin.jvm.functions.Function0 {
    public final ReportActivity callback;

    public ReportDismissAction(ReportActivity reportDialogCallback) {
        this.callback = reportDialogCallback;
    }

    /**
     * The callback is not null-checked; a null one fails here, not in the constructor.
     */
    @Override
    public final Object invoke() {
        this.callback.selectRemainingImages();
        return null;
    }
}

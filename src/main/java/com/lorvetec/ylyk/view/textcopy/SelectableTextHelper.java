package com.lorvetec.ylyk.view.textcopy;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the user select a passage of a TextView and, beside copying it, share it or keep it as a
 * note from the selection menu. Translating needs the translate SDK, which the app has not got, so
 * the menu offers no translation.
 */
public class SelectableTextHelper {

    private static final int MENU_SHARE = 1;
    private static final int MENU_NOTE = 2;

    private final TextView textView;
    private CopyShareListener copyShareListener;
    private NoteSaveListener noteSaveListener;
    private View.OnClickListener noteClickListener;
    private TranslateCallback translateCallback;
    private int touchX;
    private int touchY;

    private SelectableTextHelper(SelectableTextBuilder builder) {
        textView = builder.textView;
        textView.setTextIsSelectable(builder.enabled);
        textView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享");
                menu.add(Menu.NONE, MENU_NOTE, Menu.NONE, "笔记");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                String selected = selectedText();
                if (item.getItemId() == MENU_SHARE && copyShareListener != null) {
                    copyShareListener.onShare(selected);
                } else if (item.getItemId() == MENU_NOTE) {
                    if (noteClickListener != null) noteClickListener.onClick(textView);
                    if (noteSaveListener != null) noteSaveListener.onSave(selected);
                } else {
                    return false;
                }
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    private String selectedText() {
        int start = Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
        int end = Math.max(0, Math.max(textView.getSelectionStart(), textView.getSelectionEnd()));
        return textView.getText().subSequence(start, end).toString();
    }

    /** Where the finger last touched the text, in the view's coordinates. */
    public void setTouchPoint(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void setCopyShareListener(CopyShareListener copyShareListener) {
        this.copyShareListener = copyShareListener;
    }

    public void setNoteSaveListener(NoteSaveListener noteSaveListener) {
        this.noteSaveListener = noteSaveListener;
    }

    /** Told first when the note item is tapped, before the passage goes to the NoteSaveListener. */
    public void setOnNoteClickListener(View.OnClickListener noteClickListener) {
        this.noteClickListener = noteClickListener;
    }

    public void setTranslateCallback(TranslateCallback translateCallback) {
        this.translateCallback = translateCallback;
    }

    public static class SelectableTextBuilder {
        private final TextView textView;
        private float size;
        private boolean enabled;

        public SelectableTextBuilder(TextView textView) {
            this.textView = textView;
        }

        /** Size of the selection handles, in dp. */
        public SelectableTextBuilder setSize(float size) {
            this.size = size;
            return this;
        }

        public SelectableTextBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}

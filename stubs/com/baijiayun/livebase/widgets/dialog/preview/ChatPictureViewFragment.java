// Stand-in for the live-class SDK's chat picture viewer (com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment):
// shows the picture full screen; a long press offers it to the callback for saving, a tap closes it.
package com.baijiayun.livebase.widgets.dialog.preview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import com.bumptech.glide.Glide;
import java.util.ArrayList;

public class ChatPictureViewFragment extends DialogFragment {
    public static class SimpleChatPicCallback {
        public void save(String url) { }
    }

    private SimpleChatPicCallback callback;

    public static ChatPictureViewFragment newInstance(ArrayList<String> urls) {
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("urls", urls);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(SimpleChatPicCallback callback) { this.callback = callback; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<String> urls = getArguments() == null ? null : getArguments().getStringArrayList("urls");
        String url = urls == null || urls.isEmpty() ? null : urls.get(0);
        ImageView image = new ImageView(inflater.getContext());
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dismissAllowingStateLoss());
        image.setOnLongClickListener(v -> {
            if (callback != null && url != null) callback.save(url);
            return true;
        });
        if (url != null) Glide.with(this).load(url).into(image);
        return image;
    }
}

/*
 * Connects a FreeVideoActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id and stores it in the activity's matching field. On thirteen of those views
 * it also installs a click listener that forwards to target.onViewClicked(View). The binding keeps
 * its own reference to the activity and to each clickable view, so unbind() can later null the
 * activity's fields and detach every listener. unbind() may run only once per binding; a second
 * call throws.
 */
package com.lorvetec.ylyk.activity.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.AutoCompleteAfterFullscreen;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder, whose unbind() is the single teardown point for everything the constructor
 * sets up.
 */
public class FreeVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null here marks the binding as
   * spent, which is what the guard in unbind() checks.
   */
  private FreeVideoActivity target;

  /**
   * Each ...View field holds the same object as the matching activity field. They are kept here
   * because unbind() nulls the activity fields first and still needs these references to remove
   * the click listeners.
   */
  private View commentClickView;

  private View freeLikeClickView;

  private View lookContentView;

  private View freeTalkClickView;

  private View freeVideoShareClickView;

  private View commentToInfoView;

  private View commentView;

  private View addLikeView;

  private View addMoreView;

  private View llAudioInformationView;

  private View writeCommentsView;

  private View videoDownloadView;

  private View userContentLayView;

  /**
   * Every lookup is required. If the source has no view with one of these ids, or the view there
   * has a different class, the constructor throws IllegalStateException. Fields assigned before
   * the throw stay set, leaving the activity only partly bound.
   */
  @UiThread
  public FreeVideoActivity_ViewBinding(final FreeVideoActivity target, View source) {
    this.target = target;

    // Scratch variable for the clickable views: it holds the plain View so the same object can be
    // cast for the activity field and also saved for unbind().
    View view;
    // The quoted text only feeds the exception message raised when the view is missing or of the
    // wrong type.
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.comments_recycler, "field 'commentsRecycler'", RecyclerView.class);
    target.titleCh = Utils.findRequiredViewAsType(source, R.id.title_ch, "field 'titleCh'", TextView.class);
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.title_en, "field 'titleEn'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.maylikeRecycler = Utils.findRequiredViewAsType(source, R.id.maylike_recycler, "field 'maylikeRecycler'", RecyclerView.class);
    // Clickable views are found as a plain View first and cast afterwards, so one lookup serves
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.comment_click, "field 'commentClick' and method 'onViewClicked'");
    target.commentClick = Utils.castView(view, R.id.comment_click, "field 'commentClick'", TextView.class);
    commentClickView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread runs the reset it posts after the first click. A fast double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one handler, so the activity has to tell the views
        // apart from v alone.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_like_click, "field 'freeLikeClick' and method 'onViewClicked'");
    target.freeLikeClick = Utils.castView(view, R.id.free_like_click, "field 'freeLikeClick'", TextView.class);
    freeLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_content, "field 'lookContent' and method 'onViewClicked'");
    target.lookContent = Utils.castView(view, R.id.look_content, "field 'lookContent'", TextView.class);
    lookContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_talk_click, "field 'freeTalkClick' and method 'onViewClicked'");
    target.freeTalkClick = Utils.castView(view, R.id.free_talk_click, "field 'freeTalkClick'", TextView.class);
    freeTalkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_video_share_click, "field 'freeVideoShareClick' and method 'onViewClicked'");
    // This view is cast to ImageView rather than TextView, so the layout must hold an ImageView
    // (or a subclass) at this id.
    target.freeVideoShareClick = Utils.castView(view, R.id.free_video_share_click, "field 'freeVideoShareClick'", ImageView.class);
    freeVideoShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bottomLayout and the other containers must be AutoLinearLayout or a subclass for the cast to
    // succeed.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_to_info, "field 'commentToInfo' and method 'onViewClicked'");
    target.commentToInfo = Utils.castView(view, R.id.comment_to_info, "field 'commentToInfo'", TextView.class);
    commentToInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentTo = Utils.findRequiredViewAsType(source, R.id.comment_to, "field 'commentTo'", AutoLinearLayout.class);
    target.etWriteTips = Utils.findRequiredViewAsType(source, R.id.et_write_tips, "field 'etWriteTips'", EditText.class);
    target.commentSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'commentSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_like, "field 'addLike' and method 'onViewClicked'");
    target.addLike = Utils.castView(view, R.id.add_like, "field 'addLike'", TextView.class);
    addLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showSize = Utils.findRequiredViewAsType(source, R.id.show_size, "field 'showSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_more, "field 'addMore' and method 'onViewClicked'");
    target.addMore = Utils.castView(view, R.id.add_more, "field 'addMore'", TextView.class);
    addMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_audio_information, "field 'llAudioInformation' and method 'onViewClicked'");
    target.llAudioInformation = Utils.castView(view, R.id.ll_audio_information, "field 'llAudioInformation'", AutoLinearLayout.class);
    llAudioInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textContentLay = Utils.findRequiredViewAsType(source, R.id.text_content_lay, "field 'textContentLay'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.write_comments, "field 'writeComments' and method 'onViewClicked'");
    target.writeComments = Utils.castView(view, R.id.write_comments, "field 'writeComments'", AutoLinearLayout.class);
    writeCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view at this id must be the custom AutoCompleteAfterFullscreen player class; a plain
    // video view would fail the cast.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", AutoCompleteAfterFullscreen.class);
    view = Utils.findRequiredView(source, R.id.video_download, "field 'videoDownload' and method 'onViewClicked'");
    target.videoDownload = Utils.castView(view, R.id.video_download, "field 'videoDownload'", ImageView.class);
    videoDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the thirteen clickable views; any view added here needs a matching field and a
    // matching teardown pair in unbind().
    view = Utils.findRequiredView(source, R.id.user_content_lay, "field 'userContentLay' and method 'onViewClicked'");
    target.userContentLay = Utils.castView(view, R.id.user_content_lay, "field 'userContentLay'", AutoLinearLayout.class);
    userContentLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once; any repeated call then hits the guard
    // instead of touching the views twice.
    FreeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds the views. Activity code that reads
    // these fields after unbind() gets null.
    target.commentsRecycler = null;
    target.titleCh = null;
    target.titleEn = null;
    target.userIcon = null;
    target.maylikeRecycler = null;
    target.commentClick = null;
    target.freeLikeClick = null;
    target.lookContent = null;
    target.freeTalkClick = null;
    target.freeVideoShareClick = null;
    target.bottomLayout = null;
    target.commentToInfo = null;
    target.commentTo = null;
    target.etWriteTips = null;
    target.commentSize = null;
    target.comment = null;
    target.userContent = null;
    target.userName = null;
    target.textContent = null;
    target.addLike = null;
    target.showSize = null;
    target.addMore = null;
    target.nestedScrollView = null;
    target.llAudioInformation = null;
    target.textContentLay = null;
    target.writeComments = null;
    target.videoPlayer = null;
    target.videoDownload = null;
    target.userContentLay = null;

    // The listeners capture target, so they are removed through the references saved in the
    // constructor. Left in place, they would keep the activity reachable from its views.
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    freeLikeClickView.setOnClickListener(null);
    freeLikeClickView = null;
    lookContentView.setOnClickListener(null);
    lookContentView = null;
    freeTalkClickView.setOnClickListener(null);
    freeTalkClickView = null;
    freeVideoShareClickView.setOnClickListener(null);
    freeVideoShareClickView = null;
    commentToInfoView.setOnClickListener(null);
    commentToInfoView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    addLikeView.setOnClickListener(null);
    addLikeView = null;
    addMoreView.setOnClickListener(null);
    addMoreView = null;
    llAudioInformationView.setOnClickListener(null);
    llAudioInformationView = null;
    writeCommentsView.setOnClickListener(null);
    writeCommentsView = null;
    videoDownloadView.setOnClickListener(null);
    videoDownloadView = null;
    userContentLayView.setOnClickListener(null);
    userContentLayView = null;
  }
}

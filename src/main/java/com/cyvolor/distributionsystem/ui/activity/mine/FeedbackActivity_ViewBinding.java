/*
 * Binds FeedbackActivity's input field and commit button and routes clicks on the button to
 * onViewClicked. unbind clears both fields and removes the click listener, and a second unbind
 * throws.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the button view so unbind can remove its click listener after the target's fields have
   * been cleared.
   */
  private View view2131296390;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mSuggestInput = Utils.findRequiredViewAsType(source, R.id.suggest_input, "field 'mSuggestInput'", EditText.class);
    // The button is looked up once and used both for its field and for the click handler, so the
    // quoted text names both.
    view = Utils.findRequiredView(source, R.id.btn_commit_suggestion, "field 'mBtnCommitSuggestion' and method 'onViewClicked'");
    target.mBtnCommitSuggestion = Utils.castView(view, R.id.btn_commit_suggestion, "field 'mBtnCommitSuggestion'", Button.class);
    view2131296390 = view;
    // ButterKnife's debouncing listener drops clicks that come too close after one it has just
    // handled, which narrows the window for a double submit before onViewClicked disables the
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestInput = null;
    target.mBtnCommitSuggestion = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps the activity alive.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}

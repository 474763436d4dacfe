/*
 * Puts ProjectSearchActivity's list and search field into its fields. Editor actions on the search
 * field go to search, and clicks on the cancel view go to onViewClicked. unbind clears the fields
 * and both listeners, and may succeed only once.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class ProjectSearchActivity_ViewBinding implements Unbinder {
  private ProjectSearchActivity target;

  /**
   * Holds the search field and the cancel view so unbind can detach their listeners.
   */
  private View view2131297224;

  private View view2131296651;

  @UiThread
  public ProjectSearchActivity_ViewBinding(ProjectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectSearchActivity_ViewBinding(final ProjectSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_auto_complete, "field 'mEditText' and method 'search'");
    target.mEditText = Utils.castView(view, R.id.tv_auto_complete, "field 'mEditText'", EditText.class);
    view2131297224 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Whatever search returns goes back to the TextView. The value false leaves the keyboard's
        // default handling of the action in place.
        return target.search(p0, p1, p2);
      }
    });
    // The cancel view has no field in the activity and is kept here only for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;

    ((TextView) view2131297224).setOnEditorActionListener(null);
    view2131297224 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}

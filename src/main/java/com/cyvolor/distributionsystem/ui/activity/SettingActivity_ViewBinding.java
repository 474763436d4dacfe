/*
 * Butter Knife binding for SettingActivity: the constructor finds each view by id, assigns it to
 * the activity's field and, for clickable ones, attaches a DebouncingOnClickListener that forwards
 * the click to target.onClick. All click targets share that single onClick, which must tell them
 * apart by the clicked view. unbind reverses the work: it nulls the fields, then removes each
 * listener.
 */
package com.cyvolor.distributionsystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.ItemMineView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can remove
   * that listener; the imv_share view has no activity field, so this reference is the only one.
   */
  private View view2131296926;

  private View view2131296343;

  private View view2131296448;

  private View view2131296947;

  private View view2131296313;

  private View view2131296893;

  private View view2131296445;

  private View view2131297034;

  private View view2131296342;

  private View view2131296625;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view is
    // not an ItemMineView, so a missing view fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.motify_password, "field 'mMotifyPassword' and method 'onClick'");
    target.mMotifyPassword = Utils.castView(view, R.id.motify_password, "field 'mMotifyPassword'", ItemMineView.class);
    view2131296926 = view;
    // The debouncing listener drops a click that arrives while a previous Butter Knife click is
    // still being handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice, "field 'mAdvice' and method 'onClick'");
    target.mAdvice = Utils.castView(view, R.id.advice, "field 'mAdvice'", ItemMineView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onClick'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", ItemMineView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_map, "field 'mOfflineMap' and method 'onClick'");
    target.mOfflineMap = Utils.castView(view, R.id.offline_map, "field 'mOfflineMap'", ItemMineView.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'mAboutUs' and method 'onClick'");
    target.mAboutUs = Utils.castView(view, R.id.about_us, "field 'mAboutUs'", ItemMineView.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'mLoginOut' and method 'onClick'");
    target.mLoginOut = Utils.castView(view, R.id.login_out, "field 'mLoginOut'", ItemMineView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_my_avatar, "field 'mCivMyAvatar' and method 'onClick'");
    target.mCivMyAvatar = Utils.castView(view, R.id.civ_my_avatar, "field 'mCivMyAvatar'", CircleImageView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Username and telephone text views are bound as fields only; they get no click listener.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'mTvTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onClick'");
    target.mRltInfos = Utils.castView(view, R.id.rlt_infos, "field 'mRltInfos'", RelativeLayout.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three views are only assigned to fields; taps on them are not routed to onClick.
    target.img_changqu = Utils.findRequiredViewAsType(source, R.id.img_changqu, "field 'img_changqu'", ImageView.class);
    target.rl_show_company = Utils.findRequiredViewAsType(source, R.id.rl_show_company, "field 'rl_show_company'", RelativeLayout.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.admin, "field 'admin' and method 'onClick'");
    target.admin = Utils.castView(view, R.id.admin, "field 'admin'", ItemMineView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_magern = Utils.findRequiredViewAsType(source, R.id.rl_magern, "field 'rl_magern'", RelativeLayout.class);
    // The share view is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.imv_share, "method 'onClick'");
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are cleared here; the views themselves are still referenced by this
    // binding until their listeners are removed below.
    target.mMotifyPassword = null;
    target.mAdvice = null;
    target.mClearCache = null;
    target.mOfflineMap = null;
    target.mAboutUs = null;
    target.mLoginOut = null;
    target.mCivMyAvatar = null;
    target.mTvUsername = null;
    target.mTvTelephone = null;
    target.mRltInfos = null;
    target.img_changqu = null;
    target.rl_show_company = null;
    target.rl_location = null;
    target.admin = null;
    target.rl_magern = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // inner class that refers to the activity.
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}

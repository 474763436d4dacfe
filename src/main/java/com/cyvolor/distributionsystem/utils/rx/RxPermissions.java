/*
 * Asks Android for runtime permissions and answers one Boolean. Each subscription first checks
 * which permissions are still missing; if none are, it answers true at once. Otherwise it asks
 * through a headless fragment kept on the activity, which stores one subject per request and
 * completes it from the system callback. The answer is true only when every returned result is
 * granted.
 */
package com.cyvolor.distributionsystem.utils.rx;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.cyvolor.distributionsystem.bean.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for Android runtime permissions and answers with one Boolean: true when every permission
 * asked for is granted. Permissions already granted are not asked again; when all are granted the
 * answer comes at once, otherwise after the user has answered the system dialog.
 */
public class RxPermissions {
    /**
     * Used as the fragment tag, so repeated requests on one activity find and reuse the same
     * fragment.
     */
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        // Deferred so the permission check runs at each subscription, not when request is called.
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            // Before API 23 (M) there is no runtime dialog, so a permission still missing is
            // answered false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(false);
            }
            return requestFragment().request(missing.toArray(new String[0]))
                    .map(results -> {
                        // An interrupted request comes back empty and counts as refused.
                        if (results.isEmpty()) return false;
                        for (Permission result : results) {
                            if (!result.granted) return false;
                        }
                        return true;
                    });
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // The pending transactions are run at once so the fragment is attached before
            // requestPermissions is called on it.
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * A headless fragment that receives the system's answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * A subject's index is its request code; answered entries are set to null rather than
         * removed, so the codes of later requests stay unique.
         */
        private final List<PublishSubject<List<Permission>>> mPending = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeping the instance across configuration changes keeps mPending, so an answer
            // arriving after a rotation still finds its subject.
            setRetainInstance(true);
        }

        Observable<List<Permission>> request(String[] permissions) {
            PublishSubject<List<Permission>> subject = PublishSubject.create();
            mPending.add(subject);
            // The code is the index just added: the third request gets code 2.
            requestPermissions(permissions, mPending.size() - 1);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Codes that are unknown or already answered are dropped, so each subject gets one
            // answer.
            if (requestCode < 0 || requestCode >= mPending.size() || mPending.get(requestCode) == null) return;
            PublishSubject<List<Permission>> subject = mPending.set(requestCode, null);
            List<Permission> results = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission with no matching grant entry counts as refused.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                results.add(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            }
            subject.onNext(results);
            subject.onComplete();
        }
    }
}

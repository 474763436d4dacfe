/*
 * Hands out one shared BaseFragment per tag. getFragment builds the fragment the first time
 * "home", "dispatch" or "map" is requested, keeps it in a static map and returns that same
 * instance afterwards. remove and removeAll drop cached instances so that the next request builds
 * a new one.
 */
package com.cyvolor.distributionsystem.factory;

import com.cyvolor.distributionsystem.base.BaseFragment;
import com.cyvolor.distributionsystem.ui.fragment.DispatchFragment;
import com.cyvolor.distributionsystem.ui.fragment.HomeFragment;
import com.cyvolor.distributionsystem.ui.fragment.map.VehiclesMapFragments;

import java.util.HashMap;

public class FragmentFactory {

    private static HashMap<String, BaseFragment> mFragments = new HashMap<>();

    public static BaseFragment getFragment(String tag) {
        BaseFragment fm = mFragments.get(tag);
        if (fm == null) {
            switch (tag) {
                case "home":
                    fm = new HomeFragment();
                    break;
                case "dispatch":
                    fm = new DispatchFragment();
                    break;
                case "map":
                    fm = new VehiclesMapFragments();
                    break;
            }
            // An unknown tag leaves fm null, so nothing is cached and null is returned.
            if (fm != null) {
                mFragments.put(tag, fm);    //缓存中存入
            }
        }
        return fm;
    }

    public static void remove(String tag) {
        mFragments.remove(tag);
    }

    public static void removeAll() {
        mFragments.clear();
    }
}

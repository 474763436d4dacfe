/*
 * Fixed string tags, one per view, held as implicitly public static final interface constants.
 */
package com.cyvolor.distributionsystem.constant;

public interface FragmentTag {

    String TAG_HOME = "home";
    String TAG_DISPATCH = "dispatch";
    String TAG_VEHICLE_LIST = "vehicle_list";
    String TAG_MAP = "map";

    String TAG_EDIT_VEHICLE = "edit_vehicle";
}

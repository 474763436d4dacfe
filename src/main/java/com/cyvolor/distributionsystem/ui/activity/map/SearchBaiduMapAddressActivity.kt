/*
 * Declares an empty screen class that inherits all behaviour from BaseActivity.
 */
package com.cyvolor.distributionsystem.ui.activity.map

import com.cyvolor.distributionsystem.base.BaseActivity

class SearchBaiduMapAddressActivity() : BaseActivity() {
}

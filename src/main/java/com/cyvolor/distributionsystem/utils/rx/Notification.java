/*
 * Enum with the single constant INSTANCE, restricted to library-group use by annotation.
 */
package com.cyvolor.distributionsystem.utils.rx;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum Notification {

    INSTANCE

}

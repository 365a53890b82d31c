// Stand-in for XXPermissions' result callback (com.hjq.permissions.OnPermission).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** The granted permissions; isAll when every requested one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The denied permissions; quick when one of them is denied for good (no rationale any more). */
    void noPermission(List<String> denied, boolean quick);
}

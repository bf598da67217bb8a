// Stand-in for the device-id SDK's MdidSdkHelper (com.bun.*, served by no registry): it answers as a
// device without OAID support and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    /** A code that MiitHelper counts as "OAID not supported". */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}

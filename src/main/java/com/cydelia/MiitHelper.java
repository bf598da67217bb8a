/*
 * Reads the device's OAID through MdidSdkHelper. getDeviceIds starts the SDK with this object as
 * its listener and records unsupported status in TrainApp for certain return codes. The SDK then
 * calls OnSupport, which stores the support flag and passes the OAID on to the AppIdsUpdater given
 * to the constructor.
 */
package com.cydelia;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    public MiitHelper(AppIdsUpdater callback) {
        this._listener = callback;
    }
    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    /**
     * 获取设备标识的方法
     */
    public void getDeviceIds(Context ctx) {
        // Only a status code comes back here; the OAID itself is delivered through OnSupport.
        int errCode = CallFromReflect(ctx);

        // Any of these SDK init error codes marks OAID as unsupported
        if (errCode == 1008612) {
            TrainApp.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008613) {
            TrainApp.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008611) {
            TrainApp.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008614) {
            TrainApp.setIsSupportOaid(false,errCode);
        } else if (errCode == 1008615) {
            TrainApp.setIsSupportOaid(false,errCode);
        }
        Log.d(getClass().getSimpleName(), "return value: " + errCode);
    }

    private int CallFromReflect(Context ctx) {
        return MdidSdkHelper.InitSdk(ctx, true, this);
    }

    private int DirectCall(Context ctx)
    {
        return 0;
    }

    private AppIdsUpdater _listener;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier returns early, leaving the TrainApp flag and the callback untouched.
        if (_supplier == null) {
            return;
        }
        TrainApp.setIsSupportOaid(isSupport);
        String OAID = _supplier.getOAID();

        // The callback is optional; with a null listener, the OAID is only read.
        if (_listener != null)
            _listener.OnIdsAvalid(OAID);
    }
}

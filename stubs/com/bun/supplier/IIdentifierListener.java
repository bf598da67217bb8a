// Stand-in for the device-id SDK's IIdentifierListener (com.bun.*, served by no registry).
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

// Stand-in for the device-id SDK's IdSupplier (com.bun.*, served by no registry): what OnSupport hands on.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}

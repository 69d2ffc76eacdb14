// Stand-in for Fabric: a service that Fabric.with starts once per process.
package io.fabric.sdk.android;

public abstract class Kit {

    protected abstract void onStart();
}

/*
 * Holds a sync ID, a module and a modified value as strings, set through the three-argument
 * constructor or through the empty one plus setters.
 */
package com.acme.thatsmenfp.Bean;

public class SyncTable {

    String SyncID;
    String sync_module;
    String sync_modified;

    public SyncTable(String syncID, String sync_module, String sync_modified) {
        SyncID = syncID;
        this.sync_module = sync_module;
        this.sync_modified = sync_modified;
    }

    public String getSyncID() {
        return SyncID;
    }

    public void setSyncID(String syncID) {
        SyncID = syncID;
    }

    public String getSync_module() {
        return sync_module;
    }

    public void setSync_module(String sync_module) {
        this.sync_module = sync_module;
    }

    public String getSync_modified() {
        return sync_modified;
    }

    public void setSync_modified(String sync_modified) {
        this.sync_modified = sync_modified;
    }

    /**
     * Leaves all three fields null until their setters are called.
     */
    public SyncTable() {
    }
}

// Stand-in for IronSource's SupersonicConfig (no ad service here): keeps its one setting.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    public static final SupersonicConfig configObj = new SupersonicConfig();

    public boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}

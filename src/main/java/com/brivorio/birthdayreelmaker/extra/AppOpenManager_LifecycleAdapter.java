package com.brivorio.birthdayreelmaker.extra;

import com.brivorio.birthdayreelmaker.LifecycleEvent;
import com.brivorio.birthdayreelmaker.MethodCallsLogger;
import com.brivorio.birthdayreelmaker.AppOpenManager;
import com.brivorio.birthdayreelmaker.GeneratedAdapter;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager mReceiver;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void callMethods(LifecycleEvent event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == LifecycleEvent.ON_START) {
      if (!hasLogger || logger.approveCall("onStart")) {
        mReceiver.onStart();
      }
    }
  }
}

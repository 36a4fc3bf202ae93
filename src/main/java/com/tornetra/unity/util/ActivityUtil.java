/*
 * Walks from the Unity Ads show module singleton, through the module it wraps, into that module's
 * shared-object map, and clears the activity held by each show operation's state found there.
 */
package com.tornetra.unity.util;

import com.unity3d.services.ads.operation.show.ShowModule;
import com.unity3d.services.ads.operation.show.ShowModuleDecorator;
import com.unity3d.services.ads.operation.show.ShowOperation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.webview.bridge.WebViewBridgeSharedObjectStore;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityUtil {
    // 通过反射清除 Unity 展示操作持有的 Activity 引用
    public static void releaseRef(){
        try {
            Field showModuleF = ShowModuleDecorator.class.getDeclaredField("_showModule");
            showModuleF.setAccessible(true);
            // The field is declared on the decorator but read from the singleton, so the singleton
            // must be a decorator instance.
            Object showModule = showModuleF.get(ShowModule.getInstance());

            Field sharedObjectsF = WebViewBridgeSharedObjectStore.class.getDeclaredField("_sharedObjects");
            sharedObjectsF.setAccessible(true);
            // The wrapped module must itself be a shared-object store, or this get throws and the
            // loop never runs.
            ConcurrentHashMap<String,Object> shareObjects = (ConcurrentHashMap<String, Object>) sharedObjectsF.get(showModule);
            for (Object os : shareObjects.values()){
                if (os instanceof ShowOperation){
                    ShowOperationState showOperationState = ((ShowOperation) os).getShowOperationState();
                    if (showOperationState != null){
                        showOperationState.activity = null;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflective failure is printed and swallowed, leaving every activity reference as
            // it was.
            e.printStackTrace();
        }
    }
}

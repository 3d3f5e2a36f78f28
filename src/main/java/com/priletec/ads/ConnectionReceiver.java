/*
 * Listens for connectivity-change broadcasts and passes them on to a single OnNetConnect listener.
 * Each broadcast is first logged through NetUtils. Then the listener's connect or disconnect
 * method is called, depending on NetUtils.isNetworkConnected. Register, unregister and the
 * listener all work on the static instance that instance() creates.
 */
package com.priletec.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

public class ConnectionReceiver extends BroadcastReceiver {

    private static ConnectionReceiver instance ;

    private static final String TAG = "ConnectionReceiver" ;

    public ConnectionReceiver() {
    }

    /**
     * Creates the instance the first time it is called. registerConnectionReceiver and
     * unConnectionReceiver pass this static field instead of this, so instance() must be called
     * before registering.
     */
    public static ConnectionReceiver instance(){

        if(instance == null){
            instance = new ConnectionReceiver() ;
        }

        return instance ;
    }

    public void registerConnectionReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering twice without unregistering adds the same receiver again, and
        // unConnectionReceiver must receive a context that registered it.
        context.registerReceiver(instance,filter);
    }

    public void unConnectionReceiver(Context context){
        context.unregisterReceiver(instance);
    }

    private OnNetConnect onNetConnect ;
    public void setOnNetConnect(OnNetConnect onNetConnect){
        this.onNetConnect = onNetConnect ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        //网络监听
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            //当前是否有网络连接
            boolean connected = NetUtils.isNetworkConnected(context);
            Log.e(TAG,"网络连接状态："+NetUtils.isNetworkConnected(context));
            Log.e(TAG,"WIFI是否可用："+NetUtils.isWifiConnected(context));
            Log.e(TAG,"移动网络是否可用："+NetUtils.isMobileConnected(context));
            Log.e(TAG,"网络连接类型："+NetUtils.getConnectedType(context));
            // connected decides which callback runs. If no listener is set, the broadcast only
            // produces the log lines above.
            if(connected){
                if(onNetConnect != null){
                    onNetConnect.onNetConnect();
                }
            }else{
                if(onNetConnect != null){
                    onNetConnect.onNetDisConnect();
                }
            }
        }
    }


    public interface OnNetConnect{
        void onNetConnect();
        void onNetDisConnect();
    }

}
